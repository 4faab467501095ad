package com.pubmatic.sdk.nativead;

import androidx.annotation.NonNull;

/**
 * A listener interface that can receive callbacks from POBNativeAdView after rendering AD on publisher's layout
 */
public interface NativeAdViewListener {

    /**
     * Report about the AD got rendered on publisher's provided layout
     *
     * @param adView reference to POBNativeAdView on which AD is rendered.
     */
    void onAdViewRendered(@NonNull POBNativeAdView adView);

    /**
     * If by any chance failed to renderer AD on publisher's layout. It will get report with POBNativeAdView and error details
     *
     * @param adView reference to POBNativeAdView on which AD is going to render.
     * @param errorCode error code for failing AD rendering.
     */
    void onAdViewError(@NonNull POBNativeAdView adView, int errorCode);

    /**
     * Reports a user click on the ad view.
     *
     * @param adView reference to POBNativeAdView which user is clicking.
     */
    void onAdViewClicked(@NonNull POBNativeAdView adView);
}
