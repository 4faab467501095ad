/*
 * Implements DoConfigManager so that each method only writes a debug log under the tag
 * DBT-DoConfigManager. No config is loaded and no dialog is shown.
 */
package com.weltaria.common.managers;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.weltaria.common.utils.LogUtils;

@Keep
public class DoConfigManagerTest implements DoConfigManager {


    @Override
    public void onWelcomeLoadConfig(DoConfigManager.ConfigCallback callback) {
        LogUtils.d("DBT-DoConfigManager", "Test onWelcomeLoadConfig");
        // This is the only callback the class invokes. It fires at once on the caller's thread, so
        // the caller carries on as if loading had finished. A null callback is skipped.
        if (callback != null) {
            callback.onConfigCallback();
        }
    }


    @Override
    public void doLoadConfig(Context context) {
        LogUtils.d("DBT-DoConfigManager", "Test doLoadConfig");
    }


    @Override
    public void showConfigDialog(Context context) {
        LogUtils.d("DBT-DoConfigManager", "Test showConfigDialog");
    }


    @Override
    public boolean checkShowUpdateEntrance() {
        LogUtils.d("DBT-DoConfigManager", "Test checkShowUpdateEntrance");
        // Fixed false, so a caller that checks this never shows the update entrance.
        return false;
    }


    @Override
    public void onActivityResume() {
        LogUtils.d("DBT-DoConfigManager", "Test onActivityResume");
    }


    @Override
    public void onActivityPause() {
        LogUtils.d("DBT-DoConfigManager", "Test onActivityPause");
    }


    @Override
    public void onActivityCreate(Activity activity) {
        LogUtils.d("DBT-DoConfigManager", "Test onActivityCreate");
    }

    @Override
    public void onActivityDestroy() {
        LogUtils.d("DBT-DoConfigManager", "Test onActivityDestroy");
    }


    @Override
    public void showClickDialog() {
        LogUtils.d("DBT-DoConfigManager", "Test showClickDialog");
    }
}
