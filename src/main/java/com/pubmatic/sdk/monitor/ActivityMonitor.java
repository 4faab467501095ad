/*
 * Follows which activity of the application is in the foreground through the Application's
 * lifecycle callbacks and passes resume, pause and dismissal events on to one listener. register
 * stores the listener and starts the callbacks, and unregister stops them and forgets the current
 * activity. Only the resume, pause and destroy callbacks carry logic; the others are empty.
 */
package com.pubmatic.sdk.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class ActivityMonitor implements Application.ActivityLifecycleCallbacks {
    /**
     * True from any resume until the current activity, or any activity when none is held, is
     * destroyed.
     */
    private boolean resumed = false;
    private Application application;
    @Nullable
    private ActivityListener listener;
    @Nullable
    public WeakReference<Activity> currentActivity;

    public ActivityMonitor(Application application) {
        this.application = application;
    }

    @Nullable
    public Activity getCurrentActivity() {
        if(currentActivity != null) {
            return currentActivity.get();
        } else {
            return null;
        }
    }

    /**
     * Replaces any earlier listener; events from before this call are never seen.
     */
    public void register(ActivityListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void unregister() {
        application.unregisterActivityLifecycleCallbacks(this);
        currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Dismissal is reported only if no activity resumed since the last destroy that cleared the
        // current activity; resumed is shared by all activities, not tracked per activity.
        if (!resumed && listener != null) {
            listener.onActivityDismissed(activity);
        }
        // A background activity's destroy leaves the current activity and resumed as they are.
        if (getCurrentActivity() != null && getCurrentActivity() != activity) {
            return;
        }
        if (currentActivity != null) {
            currentActivity.clear();
        }
        currentActivity = null;
        resumed = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if(listener != null) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Each resume replaces the held activity, so the one resumed last is current.
        currentActivity = new WeakReference<>(activity);
        if(listener != null) {
            listener.onActivityResumed(activity);
        }

        // Set after the listener call, so during onActivityResumed the flag still holds its
        // earlier value.
        resumed = true;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    interface ActivityListener {
        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityDismissed(Activity activity);
    }
}
