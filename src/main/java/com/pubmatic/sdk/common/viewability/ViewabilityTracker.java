package com.pubmatic.sdk.common.viewability;

import android.content.Context;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/** The {@code ViewabilityTracker} interface defines an abstraction for ad viewability tracking. */
public interface ViewabilityTracker extends POBObstructionUpdateListener {

    /**
     * Set ad view to track for viewability
     *
     * @param trackView An ad container where ad will be added
     */
    void setTrackView(@NonNull View trackView);

    /** End the ad session */
    void finishAdSession();

    /**
     * Get Open Measurement Javascript service script.
     *
     * @param context {@link Context} that needs to access OMSDK resource.
     * @param callback Callback that receives the Javascript service script.
     */
    void omidJsServiceScript(@NonNull Context context, @NonNull ScriptCallback callback);

    interface ScriptCallback {

        /**
         * Give callback request when OM JS service script load.
         *
         * @param script OM JS service script.
         */
        @MainThread
        void onScriptLoaded(@NonNull String script);
    }
}
