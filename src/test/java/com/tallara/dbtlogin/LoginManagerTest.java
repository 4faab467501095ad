/*
 * Drives the login flow on Robolectric and reads the outcome from several places: the callback's
 * lists, the dialog's views, toasts, logs, started activities and the stored user. Each test
 * starts the game activity, then calls the LoginManager singleton with an AppInfo and a
 * LoginConfig read from JSON. Channel sign-ins start a login activity whose intent carries that
 * channel's config, and they finish only when the test builds that activity. Market sign-ins
 * depend on the account and market type set on PayManagerCom. Both singletons keep state between
 * tests, so startGame and closeDialogsAndResetMarket undo what each test leaves behind.
 */
package com.tallara.dbtlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.force.update.R;
import com.google.gson.Gson;
import com.weltaria.common.login.AppInfo;
import com.weltaria.common.login.LoginCallback;
import com.weltaria.common.login.LoginConfig;
import com.weltaria.common.login.UserInfo;
import com.weltaria.common.utils.CryptoUtil;
import com.weltaria.common.utils.SharedPreferencesUtil;
import com.weltaria.game.MainGameAct;
import com.weltaria.pay.PayManagerCom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Login as the game calls it, on the game's activity.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    /**
     * The manager is taken as getInstance gives it, so whatever a test leaves on it must be undone
     * after each test.
     */
    private final LoginManager manager = LoginManager.getInstance();
    private final List<UserInfo> users = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();
    /**
     * Records both outcomes so tests can assert on order and count; failures are kept as "<code>
     * <message>".
     */
    private final LoginCallback callback = new LoginCallback() {
        @Override
        public void onLoginFailed(int code, String message) {
            failures.add(code + " " + message);
        }

        @Override
        public void onLoginSuccess(UserInfo userInfo) {
            users.add(userInfo);
        }
    };
    /**
     * A new game activity for each test, built in startGame; every manager call is given it.
     */
    private MainGameAct activity;

    private static AppInfo appInfo() {
        // Only dbtId is filled from the JSON.
        return new Gson().fromJson("{\"dbtId\":\"g1\"}", AppInfo.class);
    }

    private static LoginConfig config(String loginType) {
        // loginType chooses the channels offered. qqConfig and the google_game_service entry under
        // extraConfig are expected to reach the login activity as JSON in its LOGIN extra.
        return new Gson().fromJson("{\"loginType\":\"" + loginType + "\",\"qqConfig\":{\"appId\":\"q1\"},"
                + "\"extraConfig\":{\"google_game_service\":{\"clientId\":\"c1\"}}}", LoginConfig.class);
    }

    /**
     * Relies on login showing a dialog for this uiType and loginType, and returns the newest one
     * shown.
     */
    private Dialog showDialog(int uiType, String loginType) {
        manager.login(activity, uiType, appInfo(), config(loginType), callback);
        return ShadowDialog.getLatestDialog();
    }

    private static View view(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    /** Runs the login activity that the last sign-in asked for, as the system would. */
    private Intent runStartedLogin() {
        // Robolectric only records the intent. Building the activity with it and running create,
        // start and resume is what carries out the sign-in, and the asserts show it reports back
        // within that setup.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Robolectric.buildActivity(DBTLoginActivity.class, intent).setup();
        return intent;
    }

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(MainGameAct.class).setup().get();
        // currentChannel is static and loginSpecify writes it, so it is reset before each test.
        LoginManager.currentChannel = "";
    }

    /** LoginManager outlives the test's app here: close what this test left showing. */
    @After
    public void closeDialogsAndResetMarket() {
        // Every shown dialog is dismissed, not only the latest, so no login dialog stays open into
        // the next test.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        // Restores the market type and the missing account that
        // unforcedMarketFailureReachesTheCallbacks relies on.
        PayManagerCom.getInstance().setMarketType(0);
        PayManagerCom.getInstance().setAccount(null);
        // Clears any blocking view that a forced market failure left in place.
        manager.removeBlockingView();
    }

    @Test
    public void touristLoginKeepsTheEncryptedStoredTourist() throws Exception {
        // Two tourist logins in a row give the same id, so the first tourist is stored and reused
        // rather than made anew.
        manager.login(activity, 1, appInfo(), config("0"), callback);
        manager.login(activity, 1, appInfo(), config("0"), callback);
        assertEquals(2, users.size());
        assertEquals(UserInfo.UserType.TOURIST, users.get(0).type);
        assertEquals(users.get(0).userId, users.get(1).userId);
        // The stored user is encrypted: the id must not appear in the stored text, yet decrypting
        // that text gives JSON for the same user.
        String stored = SharedPreferencesUtil.getInstance().getString("login_user_info", "");
        assertFalse(stored.contains(users.get(0).userId));
        String json = CryptoUtil.decrypt(stored, "YOUR_AES_KEY_16B", "0000000000000000");
        assertEquals(users.get(0).userId, new Gson().fromJson(json, UserInfo.class).userId);
    }

    @Test
    public void storedUserThatWontDecryptGivesANewTourist() {
        // A stored value that cannot be decrypted does not make getUserInfo fail. A new tourist is
        // made, and later calls return that same tourist; getCurrentUserInfo also gives a tourist.
        SharedPreferencesUtil.getInstance().setString("login_user_info", "not encrypted");
        UserInfo user = manager.getUserInfo(activity);
        assertEquals(UserInfo.UserType.TOURIST, user.type);
        assertEquals(user.userId, manager.getUserInfo(activity).userId);
        assertEquals(UserInfo.UserType.TOURIST, manager.getCurrentUserInfo(activity).type);

        UserInfo tourist = manager.getUserInfo(activity);
        // With the stored value emptied, coverUserInfo still leaves getUserInfo returning the
        // tourist the manager already had.
        SharedPreferencesUtil.getInstance().setString("login_user_info", "");
        manager.coverUserInfo(activity, "01");
        assertEquals(tourist.userId, manager.getUserInfo(activity).userId);
    }

    @Test
    public void coverUserInfoAfterARestartKeepsTheStoredTourist() throws Exception {
        UserInfo tourist = manager.getUserInfo(activity);
        // localUserInfo is static, so setting it to null with no instance drops the user held in
        // memory, as a restart would, while the stored one stays. The tourist saved before must
        // still come back after coverUserInfo.
        java.lang.reflect.Field local = LoginManager.class.getDeclaredField("localUserInfo");
        local.setAccessible(true);
        local.set(null, null);
        manager.coverUserInfo(activity, "01");
        assertEquals(tourist.userId, manager.getUserInfo(activity).userId);
    }

    @Test
    public void dialogShowsJustTheChannelsOfTheLoginType() {
        // With loginType "036" the tourist, QQ and Facebook entries and the agreement line show.
        // The WeChat, LINE and Google entries are GONE.
        Dialog dialog = showDialog(1, "036");
        assertEquals(View.VISIBLE, view(dialog, R.id.dbtlogin_tourist).getVisibility());
        assertEquals(View.VISIBLE, view(dialog, R.id.dbtlogin_qq_view).getVisibility());
        assertEquals(View.VISIBLE, view(dialog, R.id.dbtlogin_facebook_view).getVisibility());
        assertEquals(View.GONE, view(dialog, R.id.dbtlogin_wechat_view).getVisibility());
        assertEquals(View.GONE, view(dialog, R.id.dbtlogin_line_view).getVisibility());
        assertEquals(View.GONE, view(dialog, R.id.dbtlogin_google_view).getVisibility());
        assertEquals(View.VISIBLE, view(dialog, R.id.dbtlogin_agreement).getVisibility());
    }

    @Test
    public void uiTypeZeroOffersToSwitchAccountWithoutTourist() {
        // uiType 0 titles the dialog "Switch account" and makes the tourist entry INVISIBLE, so it
        // still takes up its space in the layout.
        Dialog dialog = showDialog(0, "03");
        assertEquals("Switch account", ((TextView) view(dialog, R.id.dbtlogin_title)).getText().toString());
        assertEquals(View.INVISIBLE, view(dialog, R.id.dbtlogin_tourist).getVisibility());
    }

    @Test
    public void clicksWithoutTheAgreementOnlyToast() {
        // The agreement is not ticked yet, so each of the two clicks only shows the agree toast:
        // no user is reported and no activity is started.
        Dialog dialog = showDialog(1, "03");
        view(dialog, R.id.dbtlogin_tourist).performClick();
        view(dialog, R.id.dbtlogin_qq_view).performClick();
        assertEquals(activity.getString(R.string.com_login_agree), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(users.isEmpty());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void touristClickAfterAgreeingSucceeds() {
        Dialog dialog = showDialog(1, "03");
        // Ticking the agreement first is what lets the tourist click go through.
        view(dialog, R.id.dbtlogin_agree_view).performClick();
        view(dialog, R.id.dbtlogin_tourist).performClick();
        assertEquals(UserInfo.UserType.TOURIST, users.get(0).type);
        assertEquals(manager.getUserInfo(activity).userId, users.get(0).userId);
        // A tourist sign-in closes the dialog by itself, whereas a channel sign-in keeps it open
        // until confirm is pressed.
        assertFalse(dialog.isShowing());

        // A later loginSpecify that ends in doFinish("fail") still reaches this callback, with
        // code 0 and the given message.
        manager.loginSpecify(activity, 108, appInfo(), config("7"), callback);
        manager.doFinish("fail", "no network");
        assertEquals(List.of("0 no network"), failures);
    }

    @Test
    public void channelClickSignsInThroughTheLoginActivity() {
        Dialog dialog = showDialog(1, "03");
        view(dialog, R.id.dbtlogin_agree_view).performClick();
        view(dialog, R.id.dbtlogin_qq_view).performClick();
        // The progress area shows while the QQ sign-in waits for the login activity.
        assertEquals(View.VISIBLE, view(dialog, R.id.dbtlogin_progress_ll).getVisibility());

        Intent intent = runStartedLogin();
        // The LOGIN extra is the qqConfig object from the config, written back as JSON.
        assertEquals("{\"appId\":\"q1\"}", intent.getStringExtra(DBTLoginActivity.LOGIN));
        assertEquals(1, users.size());
        assertEquals(UserInfo.UserType.QQ, users.get(0).type);
        // The QQ user also becomes the current user, with the same id and type.
        UserInfo saved = manager.getCurrentUserInfo(activity);
        assertEquals(users.get(0).userId, saved.userId);
        assertEquals(UserInfo.UserType.QQ, saved.type);
        // The dialog stays open to show the result until confirm is pressed.
        assertEquals("Signed in", ((TextView) view(dialog, R.id.dbtlogin_result_tv)).getText().toString());
        view(dialog, R.id.dbtlogin_confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void weChatSignsInThroughItsEntryActivity() {
        Dialog dialog = showDialog(1, "4");
        view(dialog, R.id.dbtlogin_agree_view).performClick();
        view(dialog, R.id.dbtlogin_wechat_view).performClick();
        // WeChat does not go through DBTLoginActivity. Its intent names the entry activity in the
        // game's wxapi package, and building that activity completes the sign-in as a WECHAT user.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.weltaria.game.wxapi.WXEntryActivity", intent.getComponent().getClassName());
        Robolectric.buildActivity(com.weltaria.game.wxapi.WXEntryActivity.class, intent).setup();
        assertEquals(UserInfo.UserType.WECHAT, users.get(0).type);
    }

    @Test
    public void closeCancelsAndShowsTheFailure() {
        Dialog dialog = showDialog(1, "03");
        // Closing reports a cancel with code 0 and leaves the dialog open, showing the failure
        // text.
        view(dialog, R.id.dbtlogin_close).performClick();
        assertEquals(List.of("0 Sign-in cancelled"), failures);
        assertEquals("Sign-in failed", ((TextView) view(dialog, R.id.dbtlogin_result_tv)).getText().toString());
    }

    @Test
    public void termsAndPrivacyLinksGoToThePrivacyManager() {
        Dialog dialog = showDialog(1, "03");
        // The terms link and then the privacy link each log one line under DBT-PrivacyManager, in
        // click order.
        view(dialog, R.id.dbtlogin_yhxy_tv).performClick();
        view(dialog, R.id.dbtlogin_yszc_tv).performClick();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DBT-PrivacyManager");
        assertEquals("Test gotoTermsServiceStatic", logs.get(0).msg);
        assertEquals("Test gotoPrivacyPolicyStatic", logs.get(1).msg);
    }

    @Test
    public void finishWithFailOrCancelReportsTheFailure() {
        // doFinish ends the pending loginSpecify: both "fail" and "cancel" report code 0 with the
        // message passed in.
        manager.loginSpecify(activity, 108, appInfo(), config("7"), callback);
        manager.doFinish("fail", "no network");
        manager.loginSpecify(activity, 108, appInfo(), config("7"), callback);
        manager.doFinish("cancel", "closed");
        assertEquals(List.of("0 no network", "0 closed"), failures);
    }

    @Test
    public void loginSpecifyPicksTheChannelByLabel() {
        // The label picks the channel written to currentChannel: 107 gives facebook and 108 gives
        // google.
        manager.loginSpecify(activity, 107, appInfo(), config("6"), callback);
        assertEquals("facebook", LoginManager.currentChannel);
        manager.loginSpecify(activity, 108, appInfo(), config("7"), callback);
        assertEquals("google", LoginManager.currentChannel);
        // getNextStartedActivity takes the oldest intent not yet taken, so any recorded earlier
        // are cleared first.
        shadowOf(activity).clearNextStartedActivities();
        manager.loginSpecify(activity, 111, appInfo(), config("7"), callback);
        Intent intent = runStartedLogin();
        // Label 111 signs in through the login activity, with the google_game_service entry as its
        // LOGIN extra, and the user comes back as GOOGLE_GAME_SERVICE.
        assertEquals("{\"clientId\":\"c1\"}", intent.getStringExtra(DBTLoginActivity.LOGIN));
        assertEquals(UserInfo.UserType.GOOGLE_GAME_SERVICE, users.get(users.size() - 1).type);
    }

    @Test
    public void marketLoginSucceedsAsAnSdkUser() {
        // With a market account set, loginType "2" succeeds at once. The account becomes the user
        // id with type SDK, and that user becomes the current one.
        PayManagerCom.getInstance().setAccount("market-player");
        manager.login(activity, 1, appInfo(), config("2"), callback);
        assertEquals("market-player", users.get(0).userId);
        assertEquals(UserInfo.UserType.SDK, users.get(0).type);
        assertEquals("market-player", manager.getCurrentUserInfo(activity).userId);
    }

    @Test
    public void unforcedMarketFailureReachesTheCallbacks() {
        // With no account and the market type reset after each test, the failure goes straight to
        // the callback and no alert is shown.
        manager.login(activity, 1, appInfo(), config("2"), callback);
        assertEquals(List.of("0 no market account signed in"), failures);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void forcedMarketFailureBlocksUntilRetrySucceeds() {
        // With this market type the failure is held back from the callback and the player is
        // blocked instead.
        PayManagerCom.getInstance().setMarketType(7);
        ViewGroup content = activity.findViewById(android.R.id.content);
        int children = content.getChildCount();
        manager.login(activity, 1, appInfo(), config("2"), callback);
        assertTrue(failures.isEmpty());
        // One blocking view is added to the activity's content, and an alert offers a retry.
        assertEquals(children + 1, content.getChildCount());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // Once an account exists, the positive button retries. After the main looper runs what was
        // posted, the market user arrives and the content is back to its old child count.
        PayManagerCom.getInstance().setAccount("market-player");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, users.size());
        assertEquals("market-player", users.get(0).userId);
        assertEquals(children, content.getChildCount());
    }

    @Test
    public void forcedMarketFailureExitToasts() {
        PayManagerCom.getInstance().setMarketType(7);
        manager.login(activity, 1, appInfo(), config("2"), callback);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the click only: the exit it then posts would end the test's process.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Exiting first shows the login-failed hint.
        assertEquals(activity.getString(R.string.login_failed_hint), ShadowToast.getTextOfLatestToast());
        // Work posted after the click is still waiting in the queue.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
