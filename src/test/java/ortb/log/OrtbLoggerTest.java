/*
 * OrtbLogger.log writes under the tag DebugLog and prefixes the message with "ortb: " and its tag,
 * so ("Vast", "ok") gives "ortb: Vast: ok".
 */
package ortb.log;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OrtbLoggerTest {

    @Test
    public void prefixesTagAndMessage() {
        OrtbLogger.log("Vast", "ok");
        assertEquals("ortb: Vast: ok", ShadowLog.getLogsForTag("DebugLog").get(0).msg);
    }
}
