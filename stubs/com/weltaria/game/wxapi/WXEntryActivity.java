package com.weltaria.game.wxapi;

import com.tallara.dbtlogin.DBTLoginActivity;

/**
 * Stand-in for WeChat's entry activity, which its SDK requires under the app's package: it signs
 * in as DBTLoginActivity does.
 */
public class WXEntryActivity extends DBTLoginActivity {
}
