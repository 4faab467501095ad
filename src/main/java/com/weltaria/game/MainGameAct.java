/*
 * Starts the game's Java side. onCreate hands the Application to UserAppHelper before anything
 * else, then loads the jsbridge native library. DoConfigHelper then follows each lifecycle step,
 * and activity results are forwarded to LoginManager.
 */
package com.weltaria.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tallara.dbtlogin.LoginManager;
import com.telrabex.doconfig.managers.DoConfigHelper;
import com.weltaria.common.UserAppHelper;

/**
 * The game's activity: it sets up the Java side and loads the engine's script bridge.
 */
public class MainGameAct extends Activity {
    private final DoConfigHelper doConfigHelper = new DoConfigHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before any code that reads UserAppHelper.curApp, such as the preferences
        // and manifest settings.
        UserAppHelper.init(getApplication());
        System.loadLibrary("jsbridge");
        doConfigHelper.onActivityCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        doConfigHelper.onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        doConfigHelper.onActivityPause();
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy, while the activity is still whole.
        doConfigHelper.onActivityDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoginManager.getInstance().onActivityResult2(requestCode, resultCode, data);
    }
}
