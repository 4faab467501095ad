package com.weltaria.common.act.v2;

import android.app.Application;

import com.pubmatic.sdk.monitor.ActivityMonitor;
import com.weltaria.common.UserAppHelper;

/**
 * The app's one ActivityMonitor: registered on the current Application, it keeps the activity that
 * resumed last.
 */
public class ActivityTracker extends ActivityMonitor {
    private static volatile ActivityTracker instance;
    private final Application application;

    private ActivityTracker(Application application) {
        super(application);
        this.application = application;
        register(null);
    }

    public static ActivityTracker getInstance() {
        Application application = UserAppHelper.curApp();
        if (instance == null || instance.application != application) {
            synchronized (ActivityTracker.class) {
                if (instance == null || instance.application != application) {
                    instance = new ActivityTracker(application);
                }
            }
        }
        return instance;
    }
}
