package com.pubmatic.sdk.openwrap.core;

import android.content.Context;

import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.utility.StringUtils;

/** A utility class containing various helper methods which can be used internally by OpenWrap ads. */
public class OpenWrapUtils {

    /**
     * Retrieves the first {@link AdSlot} object acquired from the {@link POBRequest} object provided.
     *
     * @param request object containing provided slots.
     * @return first {@link AdSlot} object.
     */
    @Nullable
    public static AdSlot getFirstSlot(@Nullable final POBRequest request) {
        final AdSlot[] adSlots = request != null ? request.getSlots() : null;

        // Returns null for a null request, a null slot array or an empty one; any slots after the
        // first are ignored.
        return adSlots == null || adSlots.length == 0 ? null : adSlots[0];
    }

    /**
     * Validates the given input parameters.
     *
     * @param context Context object used in ad
     * @param profileId profile id
     * @param adUnitId A publisher specific value, identifying an ad unit.
     * @param listener Listener object of the ad.
     * @return An indicator if the input parameter is valid for ad load call or not.
     */
    public static boolean isValidInput(
            @Nullable final Context context,
            @Nullable final String profileId,
            @Nullable String adUnitId,
            @Nullable final Object listener) {
        // All four must be present; an empty profileId or adUnitId fails the same as null. The
        // listener's type is not checked.
        return (context != null
                && listener != null
                && !StringUtils.isNullOrEmpty(profileId)
                && !StringUtils.isNullOrEmpty(adUnitId));
    }
}
