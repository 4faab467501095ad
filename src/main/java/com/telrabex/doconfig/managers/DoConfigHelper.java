/*
 * Forwards activity lifecycle events and config or update UI requests to the DoConfigController
 * singleton, which it looks up on each call. It holds no state of its own. Create attaches the
 * activity and destroy detaches it.
 */
package com.telrabex.doconfig.managers;

import android.app.Activity;

import androidx.annotation.Keep;

@Keep
public class DoConfigHelper {


    public void onActivityResume() {
        // Resume and pause share onActivityState: 0 marks resume and 1 marks pause.
        DoConfigController.getInstance().onActivityState(0);
    }


    public void onActivityPause() {
        DoConfigController.getInstance().onActivityState(1);
    }


    public void onActivityDestroy() {
        DoConfigController.getInstance().detachActivity();
    }


    public void onActivityCreate(Activity activity) {
        DoConfigController.getInstance().attachActivity(activity);
    }


    public boolean checkShowUpdateEntrance() {
        return DoConfigController.getInstance().checkShowUpdateEntrance();
    }


    public void doVersionConfig() {
        DoConfigController.getInstance().doVersionConfig();
    }


    public void showConfigDialog() {
        DoConfigController.getInstance().showConfigDialog();
    }


    public void showClickDialog() {
        DoConfigController.getInstance().showClickDialog();
    }
}
