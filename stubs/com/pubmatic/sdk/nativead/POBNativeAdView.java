package com.pubmatic.sdk.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for PubMatic's SDK: the view a native ad is rendered in.
 */
public class POBNativeAdView extends FrameLayout {

    public POBNativeAdView(Context context) {
        super(context);
    }
}
