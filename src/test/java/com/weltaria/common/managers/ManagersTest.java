/*
 * Checks three managers that answer at once, with no network or UI: the config manager, the
 * privacy manager and the redeem manager. Each is made with new and observed through its
 * callbacks, its return values or the log.
 */
package com.weltaria.common.managers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManagersTest {

    @Test
    public void welcomeConfigCallsBackAtOnceAndSkipsNull() {
        DoConfigManagerTest manager = new DoConfigManagerTest();
        int[] calls = {0};
        // The callback runs before onWelcomeLoadConfig returns; the null callback after it is
        // skipped without an exception.
        manager.onWelcomeLoadConfig(() -> calls[0]++);
        manager.onWelcomeLoadConfig(null);
        assertEquals(1, calls[0]);
        assertEquals(false, manager.checkShowUpdateEntrance());
    }

    @Test
    public void privacyCompletesWithOneForShowAndZeroForConfirm() {
        PrivacyV2ManagerTest manager = new PrivacyV2ManagerTest();
        List<Integer> codes = new ArrayList<>();
        // Codes arrive before each call returns: 1 for showPrivacy and 0 for enterConfirmPage. A
        // null callback adds nothing and does not throw.
        manager.showPrivacy(RuntimeEnvironment.getApplication(), (code, msg) -> codes.add(code));
        manager.enterConfirmPage(RuntimeEnvironment.getApplication(), (code, msg) -> codes.add(code));
        manager.showPrivacy(RuntimeEnvironment.getApplication(), null);
        assertEquals(List.of(1, 0), codes);
        assertEquals(true, manager.isAgreePrivacy());
    }

    @Test
    public void redeemRequestsOnlyLog() {
        // With a null callback, redeemOffCode only logs its two arguments.
        new RedeemManagerTest().redeemOffCode("info", "code", null);
        assertEquals("test redeemOffCode---infoId:info,code:code",
                ShadowLog.getLogsForTag("DBT-RedeemManager").get(0).msg);
    }
}
