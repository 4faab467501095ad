/*
 * Checks ActivityMonitor on the Robolectric application. A listener added in the instance
 * initializer records resumed, paused and dismissed in order. Each test drives activities through
 * their lifecycle and compares that record and getCurrentActivity. JUnit makes a new test object
 * per test, so each test starts with a fresh monitor and an empty record.
 */
package com.pubmatic.sdk.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityMonitorTest {
    private final List<String> events = new ArrayList<>();
    private final ActivityMonitor monitor = new ActivityMonitor(RuntimeEnvironment.getApplication());

    {
        monitor.register(new ActivityMonitor.ActivityListener() {
            @Override
            public void onActivityResumed(Activity activity) {
                events.add("resumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                events.add("paused");
            }

            @Override
            public void onActivityDismissed(Activity activity) {
                events.add("dismissed");
            }
        });
    }

    @Test
    public void forwardsResumeAndPauseAndKeepsTheCurrentActivity() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), monitor.getCurrentActivity());
        controller.pause().stop().destroy();
        assertEquals(List.of("resumed", "paused"), events);
        assertNull(monitor.getCurrentActivity());
    }

    @Test
    public void destroyingABackgroundActivityKeepsTheResumedOne() {
        ActivityController<Activity> background = Robolectric.buildActivity(Activity.class).setup();
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();
        // Pausing the older activity records paused but leaves the newer, later-resumed one
        // current.
        background.pause().stop().destroy();
        assertSame(front, monitor.getCurrentActivity());
        // With another activity still resumed, creating and destroying one that never resumed adds
        // no event.
        Robolectric.buildActivity(Activity.class).create().destroy();
        assertEquals(List.of("resumed", "resumed", "paused"), events);
    }

    @Test
    public void destroyWithoutResumeIsADismissal() {
        // With nothing resumed, an activity destroyed without ever resuming is reported as
        // dismissed.
        Robolectric.buildActivity(Activity.class).create().destroy();
        assertEquals(List.of("dismissed"), events);
    }

    @Test
    public void unregisterStopsTracking() {
        // Unregistering before any activity starts means the setup below neither records events
        // nor sets a current activity.
        monitor.unregister();
        Robolectric.buildActivity(Activity.class).setup();
        assertNull(monitor.getCurrentActivity());
        assertEquals(List.of(), events);
    }
}
