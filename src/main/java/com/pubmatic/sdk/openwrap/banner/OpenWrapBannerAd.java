package com.pubmatic.sdk.openwrap.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.AdEventListener;
import com.pubmatic.sdk.common.partner.PartnerAdSize;
import com.pubmatic.sdk.openwrap.core.AdRenderer;
import com.pubmatic.sdk.openwrap.core.OpenWrapAd;

/**
 * Base class for OpenWrap banner ads.
 */
public abstract class OpenWrapBannerAd extends OpenWrapAd {

    /**
     * Get the instance of the ad view
     *
     * @return The instance of the ad view in the form of View, {@code null} by default
     */
    @Nullable
    public View getView() {
        // Returns null unless a subclass that renders a view overrides it, so callers must handle
        // a missing view.
        return null;
    }

    /**
     * The AdRenderer is not used by banner
     *
     * @return always {@code null}
     */
    @Nullable
    public AdRenderer getAdRenderer() {
        return null;
    }

    /**
     * To get the Event Listener
     *
     * @return {@code null} by default
     */
    @Nullable
    @Override
    public AdEventListener getAdListener() {
        // Returns null unless overridden, so events are not reported through this base class.
        return null;
    }

    /**
     * Load the ad instance with the specified request
     *
     * @param request The banner request to load
     */
    @Override
    public abstract void loadAd(@NonNull final BannerRequest request);

    /**
     * To get the Array of Ad Sizes
     *
     * @return AdEventListener[] Array
     */
    @Nullable
    @Override
    public abstract AdEventListener[] getAdSizes();

    /**
     * To get the {@code PartnerAdSize} to be checked for the validation or to create a new
     * instance of the ad instance
     *
     * @param adSize the String Format of the Ad Size
     * @return An Instance of the {@code PartnerAdSize}, {@code null} by default
     */
    @Nullable
    public PartnerAdSize getPartnerAdSize(@Nullable final String adSize) {
        // Returns null for every input unless a subclass overrides it, so callers must treat null
        // as no matching partner size.
        return null;
    }
}
