/*
 * Its lifecycle hooks let an implementation follow the host activity. DoConfigController calls
 * them, mapping its states 0 and 1 to resume and pause.
 */
package com.weltaria.common.managers;

import android.app.Activity;
import android.content.Context;

/**
 * Loads the game's online config and shows its update dialogs.
 */
public interface DoConfigManager {

    void onWelcomeLoadConfig(ConfigCallback callback);

    void doLoadConfig(Context context);

    void showConfigDialog(Context context);

    boolean checkShowUpdateEntrance();

    void onActivityResume();

    void onActivityPause();

    void onActivityCreate(Activity activity);

    void onActivityDestroy();

    void showClickDialog();

    interface ConfigCallback {
        void onConfigCallback();
    }
}
