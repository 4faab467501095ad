/*
 * Keeps a single DoConfigManager and the last attached activity, and routes lifecycle and config
 * calls to the manager. The calls that need a context pass the manager the stored activity, so
 * attachActivity must come first, and after detachActivity they pass null.
 */
package com.telrabex.doconfig.managers;

import android.app.Activity;

import com.weltaria.common.managers.DoConfigManager;
import com.weltaria.common.managers.DoConfigManagerTest;

/**
 * The one DoConfigManager behind DoConfigHelper, with the activity it works on.
 */
public class DoConfigController {
    private static final DoConfigController instance = new DoConfigController();
    private final DoConfigManager manager = new DoConfigManagerTest();
    private Activity activity;

    public static DoConfigController getInstance() {
        return instance;
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
        manager.onActivityCreate(activity);
    }

    public void detachActivity() {
        manager.onActivityDestroy();
        activity = null;
    }

    /**
     * State 0 means resume and 1 means pause; any other value is ignored.
     */
    public void onActivityState(int state) {
        if (state == 0) {
            manager.onActivityResume();
        } else if (state == 1) {
            manager.onActivityPause();
        }
    }

    public boolean checkShowUpdateEntrance() {
        return manager.checkShowUpdateEntrance();
    }

    public void doVersionConfig() {
        manager.doLoadConfig(activity);
    }

    public void showConfigDialog() {
        manager.showConfigDialog(activity);
    }

    public void showClickDialog() {
        manager.showClickDialog();
    }
}
