/*
 * A plain View that, once startAnimation runs, turns about its own centre one full turn per second
 * at constant speed until stopAnimation clears the animation.
 */
package com.tallara.dbtlogin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * The spinner shown while a channel signs in.
 */
public class DBTLoginProgressView extends View {

    public DBTLoginProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        // The pivot sits at 0.5 of the view's own width and height, which is its centre.
        RotateAnimation rotation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1000);
        // Repeats without end, so only stopAnimation halts it.
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        startAnimation(rotation);
    }

    public void stopAnimation() {
        clearAnimation();
    }
}
