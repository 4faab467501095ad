/*
 * Follows the game activity through its lifecycle and collects, in order, what the config manager
 * logs under DBT-DoConfigManager at each stage.
 */
package com.weltaria.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: launches the game's activity and follows it through its life.
 */
@RunWith(RobolectricTestRunner.class)
public class MainGameActTest {

    private static List<String> configLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DBT-DoConfigManager")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launchReachesTheConfigManagerThroughEachStage() {
        ActivityController<MainGameAct> controller = Robolectric.buildActivity(MainGameAct.class).setup();
        // setup runs create, start and resume, yet only create and resume are logged.
        assertEquals(List.of("Test onActivityCreate", "Test onActivityResume"), configLog());

        // Of pause, stop and destroy, only stop adds no line.
        controller.pause().stop().destroy();
        assertEquals(List.of("Test onActivityCreate", "Test onActivityResume",
                "Test onActivityPause", "Test onActivityDestroy"), configLog());
    }
}
