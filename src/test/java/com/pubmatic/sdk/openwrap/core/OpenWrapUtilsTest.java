/*
 * Checks two OpenWrapUtils helpers. getFirstSlot returns a request's first AdSlot, and null for an
 * empty array, a null array or a null request. isValidInput is true only when the context, both
 * strings and the listener are all present and the second string is not empty.
 */
package com.pubmatic.sdk.openwrap.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenWrapUtilsTest {

    @Test
    public void firstSlotOrNull() {
        AdSlot first = new AdSlot();
        assertSame(first, OpenWrapUtils.getFirstSlot(new POBRequest(new AdSlot[]{first, new AdSlot()})));
        assertNull(OpenWrapUtils.getFirstSlot(new POBRequest(new AdSlot[0])));
        assertNull(OpenWrapUtils.getFirstSlot(new POBRequest(null)));
        assertNull(OpenWrapUtils.getFirstSlot(null));
    }

    @Test
    public void inputIsValidOnlyWithEveryPart() {
        Context context = RuntimeEnvironment.getApplication();
        Object listener = new Object();
        assertTrue(OpenWrapUtils.isValidInput(context, "p1", "unit", listener));
        assertFalse(OpenWrapUtils.isValidInput(null, "p1", "unit", listener));
        // An empty second argument fails just like a missing one, so that argument must be
        // non-empty, not merely non-null.
        assertFalse(OpenWrapUtils.isValidInput(context, "", "unit", listener));
        assertFalse(OpenWrapUtils.isValidInput(context, "p1", null, listener));
        assertFalse(OpenWrapUtils.isValidInput(context, "p1", "unit", null));
    }
}
