/*
 * Looks up a string resource id by name, with the game activity running: an existing name gives
 * the app's R id and an unknown one gives 0.
 */
package com.weltaria.common.utils;

import static org.junit.Assert.assertEquals;

import com.common.force.update.R;
import com.weltaria.game.MainGameAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceUtilsTest {

    @Test
    public void findsTheAppsStringByNameAndZeroForNone() {
        Robolectric.buildActivity(MainGameAct.class).setup();
        assertEquals(R.string.app_name, ResourceUtils.getResourceId("app_name"));
        assertEquals(0, ResourceUtils.getResourceId("no_such_name"));
    }
}
