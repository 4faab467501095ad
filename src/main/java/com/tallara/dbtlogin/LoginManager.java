/*
 * Runs a singleton login flow for an Android host app. login() checks its inputs and then does one
 * of three things by the digit codes in the configured login type: returns a tourist user at once,
 * hands off to the pay SDK's third-party login, or shows a selector dialog built from resources
 * looked up by name. A channel button launches a login activity, which reports back through
 * doFinish; success goes to handleLoginResult and anything else to failure. Results reach the
 * registered LoginCallbacks once through notifyCallbacks, and the static currentChannel links each
 * started login to its later result.
 */
package com.tallara.dbtlogin;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.weltaria.common.ConfigUtil;
import com.weltaria.common.login.AppInfo;
import com.weltaria.common.login.LoginCallback;
import com.weltaria.common.login.LoginConfig;
import com.weltaria.common.login.UserInfo;
import com.weltaria.common.policy.PolicyHelper;
import com.weltaria.common.utils.CryptoUtil;
import com.weltaria.common.utils.DeviceUtil;
import com.weltaria.common.utils.SharedPreferencesUtil;
import com.weltaria.common.utils.StatisticUtils;
import com.weltaria.common.utils.ToastUtil;
import com.weltaria.pay.PayManagerCom;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginManager {
	/**
	 * Key of the channel most recently started by startChannelLogin, empty until then.
	 * handleLoginResult, doFinish, onActivityResult2 and the uiType 0 logout all read it, so it
	 * must be set before the channel activity can report back.
	 */
	static String currentChannel = "";
	/**
	 * When false, updateResultView dismisses the dialog instead of showing the success or failure
	 * row.
	 */
	private static boolean resultDialogEnabled = true;
	private static String logTag = "DBTLogin";
	/**
	 * volatile so the double-checked locking in getInstance sees a fully constructed instance.
	 */
	private static volatile LoginManager instance;

	/**
	 * Gates both logDebug and logError.
	 */
	public static boolean debugEnabled = true;
	/**
	 * Static cache of the device's tourist identity, filled by createTouristInfo or coverUserInfo
	 * and persisted by saveLocalUserInfo.
	 */
	private static UserInfo localUserInfo;
	/**
	 * Set only by login(); updateResultView returns early while it is null.
	 */
	private Activity activity;
	/**
	 * Listeners waiting for the next result; created lazily by addCallback and emptied by
	 * notifyCallbacks after each result.
	 */
	private List<LoginCallback> callbacks;
	/**
	 * Current selector dialog, replaced on each showLoginDialog; showProgress, resetProgress and
	 * updateResultView do nothing while it is null.
	 */
	private Dialog loginDialog;
	/**
	 * Per-channel parameters that startChannelLogin serializes into the launch intent, so they
	 * must be set before a channel login starts.
	 */
	private LoginConfig loginParams;
	private LoginCallback loginCallback;
	/**
	 * Retry-or-exit alert created by ThirdLoginCallback after a forced login fails; dismissed
	 * before each new third-party attempt.
	 */
	AlertDialog alertDialog;
	/**
	 * Full-screen overlay added by reLoginThirdSDK for forced logins; non-null means it is
	 * attached.
	 */
	private View blockingView = null;

	private LoginManager() {
	}

	/**
	 * Reads the persisted local identity through getUserInfo, which creates and saves a tourist if
	 * none can be read, so repeated tourist logins on one device reuse the same id.
	 */
	private String getLocalUserId() {
		logDebug("getLocalUserId");
		return getUserInfo(activity).userId;
	}

	/**
	 * Switches the dialog to its result state once a channel login ends. It stops the spinner,
	 * then either dismisses the dialog or reveals the result row with the success or failure icon
	 * and text. Every id, drawable and string is looked up by name in the host package, so the
	 * host app must provide them.
	 */
	private void updateResultView(boolean isSuccess) {
		if (activity == null) {
			return;
		}
		if (loginDialog == null) {
			return;
		}
		resetProgress(activity);
		if (!resultDialogEnabled) {
			dismissDialog();
			return;
		}
		int resultLayout = activity.getResources().getIdentifier(
				"dbtlogin_result_ll", "id", activity.getPackageName());
		int resultIcon = activity.getResources().getIdentifier(
				"dbtlogin_result_iv", "id", activity.getPackageName());
		int resultTv = activity.getResources().getIdentifier(
				"dbtlogin_result_tv", "id", activity.getPackageName());
		int confirm = activity.getResources().getIdentifier(
				"dbtlogin_confirm", "id", activity.getPackageName());
		int resultSuccessIcon = activity.getResources().getIdentifier(
				"dbtlogin_result_success", "drawable",
				activity.getPackageName());
		int resultFailIcon = activity.getResources().getIdentifier(
				"dbtlogin_result_fail", "drawable", activity.getPackageName());
		int resultSuccessText = activity.getResources().getIdentifier(
				"dbtlogin_result_success", "string", activity.getPackageName());
		int resultFailText = activity.getResources().getIdentifier(
				"dbtlogin_result_fail", "string", activity.getPackageName());
		loginDialog.findViewById(resultLayout)
				.setVisibility(View.VISIBLE);
		if (isSuccess) {
			((ImageView) loginDialog.findViewById(resultIcon))
					.setImageResource(resultSuccessIcon);
			((TextView) loginDialog.findViewById(resultTv))
					.setText(resultSuccessText);
		} else {
			((ImageView) loginDialog.findViewById(resultIcon))
					.setImageResource(resultFailIcon);
			((TextView) loginDialog.findViewById(resultTv))
					.setText(resultFailText);
		}
		loginDialog.findViewById(resultIcon)
				.setVisibility(View.VISIBLE);
		loginDialog.findViewById(resultTv)
				.setVisibility(View.VISIBLE);
		// Confirm only dismisses, because every caller has already notified the callbacks before
		// showing this view.
		loginDialog.findViewById(confirm).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismissDialog();
					}
				});
	}

	/**
	 * Skips a callback already in the list, compared with equals, so re-registering the same
	 * listener, as RetryClickListener does, does not make it fire twice.
	 */
	private void addCallback(LoginCallback loginCallback) {
		if (callbacks == null) {
			callbacks = new ArrayList<>();
		}
		if (!callbacks.contains(loginCallback)) {
			callbacks.add(loginCallback);
		}
	}

	public static void logDebug(String msg) {
		if (debugEnabled) {
			Log.d(logTag, msg);
		}
	}

	/**
	 * Dismisses only while showing, so it can be called after the dialog is already gone.
	 */
	private void dismissDialog() {
		logDebug("dismissDialog");
		if (loginDialog != null && loginDialog.isShowing()) {
			loginDialog.dismiss();
		}
	}

	private void showSuccessResult() {
		updateResultView(true);
	}

	/**
	 * Stops the animation of the dbtlogin_progress view if it exists in the current dialog; the
	 * view itself stays visible.
	 */
	private void resetProgress(Context context) {
		if (loginDialog == null) {
			return;
		}
		int progress = context.getResources().getIdentifier(
				"dbtlogin_progress", "id", context.getPackageName());
		DBTLoginProgressView progressView = loginDialog
				.findViewById(progress);
		if (progressView != null) {
			progressView.stopAnimation();
		}
	}

	/**
	 * Encrypts the user's JSON with CryptoUtil and stores it under login_user_info_current, which
	 * getCurrentUserInfo decrypts with the same key and IV. A null user is stored as an encrypted
	 * empty string.
	 */
	private void saveCurrentUserInfo(UserInfo uInfo) {
		logDebug("setCurrentUserInfo");
		String stringConfig = "";
		if (uInfo != null) {
			Gson gson = new Gson();
			stringConfig = gson.toJson(uInfo);
		}
		String jsonString = CryptoUtil.encrypt(stringConfig,
				"YOUR_AES_KEY_16B", "0000000000000000");
		SharedPreferencesUtil.getInstance().setString("login_user_info_current",
				jsonString);
	}

	private void showFailureResult() {
		updateResultView(false);
	}

	public static void setResultDialogEnabled(boolean enabled) {
		resultDialogEnabled = enabled;
	}

	/**
	 * Starts one channel's login activity. currentChannel is set first because the result the
	 * launched activity delivers through doFinish or onActivityResult2 is matched against it. The
	 * progress view hides the close button, so the dialog cannot be closed while the login runs.
	 */
	private void startChannelLogin(Activity context, String channel) {
		logDebug("doLogin---channel:" + channel);
		currentChannel = channel;
		showProgress(context);
		try {
			logDebug("解析登录渠道:" + currentChannel);
			// Each start is reported through both StatisticUtils event methods, with the channel
			// key as the name.
			StatisticUtils.onEvent("DBTJHLogin", currentChannel
					+ "_start");

			HashMap<String, Object> params = new HashMap<>();
			params.put("name", currentChannel);
			StatisticUtils.onNewEvent("dbt_jh_login_start", params);
			// The channel matching DBTLoginChannelConfig.WX is launched as the host app's own
			// packageName.wxapi.WXEntryActivity, and every other channel goes to DBTLoginActivity.
			// Both get the channel's parameters from loginParams as JSON under the same extra key.
			if (DBTLoginChannelConfig.WX.name.equals(currentChannel)) {
				String packageName = context.getPackageName();
				Intent intent = new Intent();
				intent.setComponent(new ComponentName(context,
						packageName + ".wxapi.WXEntryActivity"));
				intent.putExtra(
						"com.tallara.dbtlogin.DBTLoginActivity.LOGIN",
						new Gson().toJson(loginParams.getChannelParams(channel)));
				launchActivity(context, intent);
			} else {
				Intent intent = new Intent(context, DBTLoginActivity.class);
				intent.putExtra(
						"com.tallara.dbtlogin.DBTLoginActivity.LOGIN",
						new Gson().toJson(loginParams.getChannelParams(channel)));
				launchActivity(context, intent);
			}
		} catch (ActivityNotFoundException e) {
			// Raised when the target activity is not registered in the manifest. It is only
			// logged, so no callback is notified and the progress animation keeps running.
			e.printStackTrace();
			logError("请检查AndroidManifest.xml中是否注册了 包名.wxapi.WXEntryActivity的类");
		}
	}

	/**
	 * Builds a new ChannelImp on every call by reflecting on the class name that
	 * DBTLoginChannelConfig maps to the key. It returns null when that class cannot be loaded or
	 * constructed, and the cast throws ClassCastException if the class is not a ChannelImp.
	 */
	public static ChannelImp getChannelImp(String channel) {
		logDebug("getCurChannelImp---channelKey:" + channel);
		String className = DBTLoginChannelConfig.getClassByKey(channel);
		return (ChannelImp) createInstance(className);
	}

	/**
	 * Makes a new tourist identity, caches it in localUserInfo and persists it under
	 * login_user_info. The id suffix is 100000 * (1 + 9r) for r in [0, 1), a double in [100000,
	 * 1000000). For r = 0.5 it is 550000.0, and string concatenation keeps the decimal part,
	 * giving deviceId-550000.0.
	 */
	private UserInfo createTouristInfo(Context context){
		logDebug("generateTourist");
		UserInfo info = new UserInfo();
		info.userId = DeviceUtil.getDeviceId(false) + "-"
				+ (100000 * (1 + 9 * Math.random()));
		info.nickName = "游客";
		info.userName = "游客";
		info.type = UserInfo.UserType.TOURIST;
		localUserInfo = info;
		saveLocalUserInfo(context);
		return info;
	}

	/**
	 * The unsynchronized first check keeps the common path lock-free, and the second check inside
	 * the lock stops two racing threads from each creating an instance.
	 */
	public static LoginManager getInstance() {
		if (instance == null) {
			synchronized (LoginManager.class) {
				if (instance == null) {
					instance = new LoginManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Counterpart of saveCurrentUserInfo for the tourist identity. It encrypts localUserInfo as
	 * JSON under login_user_info, which getUserInfo decrypts, and stores an encrypted empty string
	 * when localUserInfo is null.
	 */
	private void saveLocalUserInfo(Context context) {
		logDebug("setLocalUserInfo");
		String stringConfig = "";
		if (localUserInfo != null) {
			Gson gson = new Gson();
			stringConfig = gson.toJson(localUserInfo);
		}
		String jsonString = CryptoUtil.encrypt(stringConfig,
				"YOUR_AES_KEY_16B", "0000000000000000");
		SharedPreferencesUtil.getInstance().setString("login_user_info", jsonString);
	}

	/**
	 * Requires a public no-argument constructor. Any reflective failure, including a null or
	 * unknown class name, is logged and turned into null.
	 */
	private static Object createInstance(String className) {
		try {
			return Class.forName(className).getConstructor().newInstance();
		} catch (Exception e) {
			logError("newInstance error:" + e.getMessage());
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Delivers one result to every pending callback and then clears the list, so each registration
	 * hears at most one outcome. A failure goes to onLoginFailed. A success goes to onLoginSuccess
	 * only when data is non-null; with null data nothing is called, but the list is still cleared.
	 */
	final void notifyCallbacks(boolean succeed, int code, String message,
							   UserInfo data) {
		if (callbacks != null && callbacks.size() > 0) {
			for (LoginCallback callback : callbacks) {
				if (succeed && data != null) {
					callback.onLoginSuccess(data);
				} else if (!succeed) {
					callback.onLoginFailed(code, message);
				}
			}
			callbacks.clear();
		}
	}

	static void logError(String msg) {
		if (debugEnabled) {
			Log.e(logTag, msg);
		}
	}

	/**
	 * Puts the dialog into its waiting state: hides the close button, shows the progress row and
	 * starts its animation. It does nothing when no dialog has been created.
	 */
	private void showProgress(Context context) {
		if (loginDialog == null) {
			return;
		}
		int progressLayout = context.getResources().getIdentifier(
				"dbtlogin_progress_ll", "id", context.getPackageName());
		int progress = context.getResources().getIdentifier(
				"dbtlogin_progress", "id", context.getPackageName());
		int close = context.getResources().getIdentifier("dbtlogin_close",
				"id", context.getPackageName());
		loginDialog.findViewById(close)
				.setVisibility(View.GONE);
		loginDialog.findViewById(progressLayout)
				.setVisibility(View.VISIBLE);
		((DBTLoginProgressView) loginDialog.findViewById(progress))
				.startAnimation();
	}

	/**
	 * Registers the callback, then builds and shows the selector dialog for the given login-type
	 * digits. The button handlers cast the context to Activity, so the context passed in must be
	 * one.
	 */
	private void showLoginDialog(Context context, int uiType,
								 String appLoginType, LoginCallback loginCallback) {
		logDebug("showLoginDialog");
		addCallback(loginCallback);
		// A one-element array lets the anonymous listeners below change the agreement flag, which
		// they could not do with a captured local variable.
		final boolean[] agree = {false};
		// Only one selector exists at a time: an earlier one is dismissed before its reference is
		// replaced.
		if (loginDialog != null) {
			loginDialog.dismiss();
		}
		int dialogStyleId = context.getResources().getIdentifier(
				"dbtlogin_dialog_style", "style", context.getPackageName());
		loginDialog = new Dialog(context, dialogStyleId);
		// Not cancelable, so the dialog closes only through a login choice or the result confirm
		// button.
		loginDialog.setCancelable(false);
		loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		int layoutId = context.getResources().getIdentifier(
				"layout_dbtlogin_selector", "layout", context.getPackageName());
		loginDialog.setContentView(layoutId);
		Window dialogWindow = loginDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager m = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics d = new DisplayMetrics();
		m.getDefaultDisplay().getMetrics(d);
		dialogWindow.getAttributes();
		View decorView = dialogWindow.getDecorView();
		decorView.setSystemUiVisibility(0);
		// Immersive full-screen flags keep the status and navigation bars hidden while the dialog
		// is up.
		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		int tourist = context.getResources().getIdentifier("dbtlogin_tourist",
				"id", context.getPackageName());
		int qq = context.getResources().getIdentifier("dbtlogin_qq", "id",
				context.getPackageName());
		int weixin = context.getResources().getIdentifier("dbtlogin_wechat",
				"id", context.getPackageName());
		int facebook = context.getResources().getIdentifier(
				"dbtlogin_facebook", "id", context.getPackageName());
		int google = context.getResources().getIdentifier("dbtlogin_google",
				"id", context.getPackageName());
		int line = context.getResources().getIdentifier("dbtlogin_line", "id",
				context.getPackageName());

		int qqGap = context.getResources().getIdentifier("gap_qq", "id",
				context.getPackageName());
		int weixinGap = context.getResources().getIdentifier("gap_wechat",
				"id", context.getPackageName());
		int facebookGap = context.getResources().getIdentifier("gap_facebook",
				"id", context.getPackageName());
		int googleGap = context.getResources().getIdentifier("gap_google", "id",
				context.getPackageName());
		int lineGap = context.getResources().getIdentifier("gap_line", "id",
				context.getPackageName());

		int qqRl = context.getResources().getIdentifier("dbtlogin_qq_view",
				"id", context.getPackageName());
		int weixinRl = context.getResources().getIdentifier(
				"dbtlogin_wechat_view", "id", context.getPackageName());
		int facebookRl = context.getResources().getIdentifier(
				"dbtlogin_facebook_view", "id", context.getPackageName());
		int googleRl = context.getResources().getIdentifier(
				"dbtlogin_google_view", "id", context.getPackageName());
		int lineRl = context.getResources().getIdentifier("dbtlogin_line_view",
				"id", context.getPackageName());
		int close = context.getResources().getIdentifier("dbtlogin_close",
				"id", context.getPackageName());
		int title = context.getResources().getIdentifier("dbtlogin_title",
				"id", context.getPackageName());
		int checkbox = context.getResources().getIdentifier(
				"dbtlogin_checkbox_iv", "id", context.getPackageName());
		int yszc = context.getResources().getIdentifier("dbtlogin_yszc_tv",
				"id", context.getPackageName());
		int yhxy = context.getResources().getIdentifier("dbtlogin_yhxy_tv",
				"id", context.getPackageName());
		int agreement = context.getResources().getIdentifier(
				"dbtlogin_agreement", "id", context.getPackageName());
		int agreeView = context.getResources().getIdentifier(
				"dbtlogin_agree_view", "id", context.getPackageName());
		int instantLogin = context.getResources().getIdentifier(
				"dtblogin_fast_login", "string", context.getPackageName());
		int reLogin = context.getResources().getIdentifier(
				"dtblogin_exchange_account", "string", context.getPackageName());
		int com_login_cancel = context.getResources().getIdentifier(
				"com_login_cancel", "string", context.getPackageName());
		int com_login_agree = context.getResources().getIdentifier(
				"com_login_agree", "string", context.getPackageName());
		
		// AppLocation 1 hides the agreement row and, further down, pre-accepts it; any other value
		// shows the row with the box unchecked.
		boolean isAppLocation = ConfigUtil
				.getIntValue("AppLocation", 0) == 1;
		if (isAppLocation) {
			loginDialog.findViewById(agreement)
			.setVisibility(View.GONE);
		}else {
			loginDialog.findViewById(agreement)
			.setVisibility(View.VISIBLE);
		}
		
		
		// Each digit in appLoginType enables one button together with its gap and container: 0
		// tourist, 3 QQ, 4 WeChat, 6 Facebook, 5 LINE, 7 Google. For example, "034" shows tourist,
		// QQ and WeChat and hides the rest. Matching uses contains, so the order of the digits
		// does not matter.
		if (appLoginType.contains("0")) {
			loginDialog.findViewById(tourist).setVisibility(
					View.VISIBLE);
		} else {
			loginDialog.findViewById(tourist).setVisibility(
					View.GONE);
		}
		if (appLoginType.contains("3")) {
			loginDialog.findViewById(qq).setVisibility(View.VISIBLE);
			loginDialog.findViewById(qqGap)
					.setVisibility(View.VISIBLE);
			loginDialog.findViewById(qqRl)
					.setVisibility(View.VISIBLE);
		} else {
			loginDialog.findViewById(qq).setVisibility(View.GONE);
			loginDialog.findViewById(qqGap).setVisibility(
					View.GONE);
			loginDialog.findViewById(qqRl).setVisibility(View.GONE);
		}
		if (appLoginType.contains("4")) {
			loginDialog.findViewById(weixin).setVisibility(View.VISIBLE);
			loginDialog.findViewById(weixinGap).setVisibility(
					View.VISIBLE);
			loginDialog.findViewById(weixinRl).setVisibility(
					View.VISIBLE);
		} else {
			loginDialog.findViewById(weixin).setVisibility(View.GONE);
			loginDialog.findViewById(weixinGap).setVisibility(
					View.GONE);
			loginDialog.findViewById(weixinRl).setVisibility(
					View.GONE);
		}
		if (appLoginType.contains("6")) {
			loginDialog.findViewById(facebook).setVisibility(
					View.VISIBLE);
			loginDialog.findViewById(facebookGap).setVisibility(
					View.VISIBLE);
			loginDialog.findViewById(facebookRl).setVisibility(
					View.VISIBLE);
		} else {
			loginDialog.findViewById(facebook).setVisibility(
					View.GONE);
			loginDialog.findViewById(facebookGap).setVisibility(
					View.GONE);
			loginDialog.findViewById(facebookRl).setVisibility(
					View.GONE);
		}
		if (appLoginType.contains("5")) {
			loginDialog.findViewById(line).setVisibility(View.VISIBLE);
			loginDialog.findViewById(lineGap).setVisibility(
					View.VISIBLE);
			loginDialog.findViewById(lineRl).setVisibility(
					View.VISIBLE);
		} else {
			loginDialog.findViewById(line).setVisibility(View.GONE);
			loginDialog.findViewById(lineGap).setVisibility(View.GONE);
			loginDialog.findViewById(lineRl).setVisibility(View.GONE);
		}
		if (appLoginType.contains("7")) {
			loginDialog.findViewById(google).setVisibility(
					View.VISIBLE);
			loginDialog.findViewById(googleGap).setVisibility(
					View.VISIBLE);
			loginDialog.findViewById(googleRl).setVisibility(
					View.VISIBLE);
		} else {
			loginDialog.findViewById(google).setVisibility(
					View.GONE);
			loginDialog.findViewById(googleGap).setVisibility(
					View.GONE);
			loginDialog.findViewById(googleRl).setVisibility(
					View.GONE);
		}
		// uiType 0 is the account-switch mode. The title changes to the exchange-account string,
		// the tourist button becomes invisible but keeps its space, and the last used channel is
		// logged out. Any exception from that logout, including one from a null ChannelImp, is
		// ignored, so the dialog still opens.
		if (uiType == 0) {
			((TextView) loginDialog.findViewById(title))
					.setText(context.getString(reLogin));
			loginDialog.findViewById(tourist).setVisibility(
					View.INVISIBLE);
			try {
			if (!currentChannel.equals("")) {
				getChannelImp(currentChannel).logout((Activity) context);
			}
			} catch (Exception e) {
			}
		}
		final CheckBox agreeCheckBox = loginDialog
				.findViewById(checkbox);
		
		// This runs before the change listener is attached, so setChecked does not fire it; that
		// is why agree[0] is set by hand.
		if (isAppLocation) {
			agreeCheckBox.setChecked(true);
			agree[0] = true;
		}else {
			agreeCheckBox.setChecked(agree[0]); 
		}
		agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				agree[0] = isChecked;
			}
		});
		// Tapping the agreement area toggles the box, and the change listener above then updates
		// agree[0].
		loginDialog.findViewById(agreeView).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				logDebug("onClick");
				agreeCheckBox.setChecked(!agree[0]);
			}
		});
		// Closing counts as a cancel. Callbacks get a failure with code 0 and the cancel string,
		// then the result view shows failure and the agreement and tourist rows are hidden.
		loginDialog.findViewById(close)
				.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						StatisticUtils.onEvent("DBTJHLogin",
								"dlg_cancel");

						StatisticUtils.onNewEvent("dbt_jh_login_dlg_cancle");
						notifyCallbacks(false, 0,
								context.getString(com_login_cancel), null);
						showFailureResult();
						loginDialog.findViewById(agreement)
								.setVisibility(View.INVISIBLE);
						loginDialog.findViewById(tourist)
								.setVisibility(View.GONE);
					}
				});
		// Each channel button works only after agreement. It hides the agreement and tourist rows
		// and starts that channel's login; without agreement it shows the agree-first toast
		// instead. The keys passed here are the ones handleLoginResult maps to user types.
		loginDialog.findViewById(qqRl).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (agree[0]) {
							loginDialog.findViewById(agreement)
									.setVisibility(View.INVISIBLE);
							loginDialog.findViewById(tourist).setVisibility(
									View.GONE);
							startChannelLogin((Activity) context, "qq");
						} else {
							ToastUtil.getInstance().showToast(context,
									context.getString(com_login_agree));
						}
					}
				});
		loginDialog.findViewById(weixinRl).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (agree[0]) {
							loginDialog.findViewById(agreement)
									.setVisibility(View.INVISIBLE);
							loginDialog.findViewById(tourist).setVisibility(
									View.GONE);
							startChannelLogin((Activity) context, "wx");
						} else {
							ToastUtil.getInstance().showToast(context,
									context.getString(com_login_agree));
						}
					}
				});

		loginDialog.findViewById(facebookRl).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (agree[0]) {
							loginDialog.findViewById(agreement)
									.setVisibility(View.INVISIBLE);
							loginDialog.findViewById(tourist).setVisibility(
									View.GONE);
							startChannelLogin((Activity) context, "facebook");
						} else {
							ToastUtil.getInstance().showToast(context,
									context.getString(com_login_agree));
						}
					}
				});

		loginDialog.findViewById(googleRl).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (agree[0]) {
							loginDialog.findViewById(agreement)
									.setVisibility(View.INVISIBLE);
							loginDialog.findViewById(tourist).setVisibility(
									View.GONE);
							startChannelLogin((Activity) context, "google");
						} else {
							ToastUtil.getInstance().showToast(context,
									context.getString(com_login_agree));
						}
					}
				});
		loginDialog.findViewById(lineRl).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (agree[0]) {
							loginDialog.findViewById(agreement)
									.setVisibility(View.INVISIBLE);
							loginDialog.findViewById(tourist).setVisibility(
									View.GONE);
							startChannelLogin((Activity) context, "line");
						} else {
							ToastUtil.getInstance().showToast(context,
									context.getString(com_login_agree));
						}
					}
				});

		// A tourist login finishes locally with the persisted device id. This method's own
		// callback parameter is called directly, not through notifyCallbacks, and is then removed
		// from the list so a later result cannot reach it again. Other pending callbacks stay
		// registered.
		loginDialog.findViewById(tourist).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (agree[0]) {
					loginDialog.findViewById(agreement).setVisibility(View.INVISIBLE);
					loginDialog.findViewById(tourist).setVisibility(View.GONE);

					StatisticUtils
							.onEvent("DBTJHLogin", "tourist_start");
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("name", "tourist");
					StatisticUtils.onNewEvent(
							"dbt_jh_login_start", params);
					// The dialog is dismissed before the callback runs, and tourists get no result
					// view.
					loginDialog.dismiss();
					UserInfo uInfo = new UserInfo();
					uInfo.userId = getLocalUserId();
					uInfo.nickName = "游客";
					uInfo.userName = "游客";
					uInfo.type = UserInfo.UserType.TOURIST;
					if (loginCallback != null) {
						loginCallback.onLoginSuccess(uInfo);
					}
					callbacks.remove(loginCallback);
					StatisticUtils
							.onEvent("DBTJHLogin",
									"tourist_success");
					params = new HashMap<String, Object>();
					params.put("name", "tourist");
					StatisticUtils.onNewEvent(
							"dbt_jh_login_success", params);
				} else {
					ToastUtil.getInstance().showToast(context,
							context.getString(com_login_agree));
				}
			}
		});
		// The terms and privacy links open through PolicyHelper and leave the agreement state
		// unchanged.
		loginDialog.findViewById(yhxy).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						PolicyHelper.gotoTermsServiceStatic((Activity) context);
					}
				});
		loginDialog.findViewById(yszc).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						PolicyHelper.gotoPrivacyPolicyStatic((Activity) context);

					}
				});
		loginDialog.show();
		StatisticUtils.onEvent("DBTJHLogin", "dlg_show");
		StatisticUtils.onNewEvent("dbt_jh_login_dlg_show");
	}

	/**
	 * Completes a successful channel login from the user JSON. The user is typed by
	 * currentChannel, and any other key, including empty, falls back to SDK. It is then saved as
	 * the current user, the callbacks are notified and the success view is shown. Saving comes
	 * first, so a callback that calls getCurrentUserInfo already sees this user.
	 */
	final void handleLoginResult(String userInfo) {
		logDebug("getLoginFromServer---userInfo:" + userInfo);
		Gson gson = new Gson();
		UserInfo uInfo = gson
				.fromJson(userInfo, UserInfo.class);
		switch (currentChannel) {
			case "qq":
				uInfo.type = UserInfo.UserType.QQ;
				break;
			case "wx":
				uInfo.type = UserInfo.UserType.WECHAT;
				break;
			case "facebook":
				uInfo.type = UserInfo.UserType.FACEBOOK;
				break;
			case "google":
				uInfo.type = UserInfo.UserType.GOOGLE;
				break;
			case "line":
				uInfo.type = UserInfo.UserType.LINE;
				break;
			case "google_game_service":
				uInfo.type = UserInfo.UserType.GOOGLE_GAME_SERVICE;
				break;
			default:
				uInfo.type = UserInfo.UserType.SDK ;
				break ;
		}
		// Success statistics are skipped when no channel key is set, because there is no name to
		// report.
		if (!currentChannel.isEmpty()) {
			StatisticUtils.onEvent("DBTJHLogin",
					currentChannel + "_success");
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("name", currentChannel);
			StatisticUtils.onNewEvent("dbt_jh_login_success", params);
		}
		logDebug("getLoginFromServer---beforeSuccess---uInfo.type:"
				+ uInfo.type);
		saveCurrentUserInfo(uInfo);
		notifyCallbacks(true, 0, "", uInfo);
		showSuccessResult();
	}

	/**
	 * Returns the persisted tourist identity from login_user_info. When the entry is empty, or
	 * decryption or parsing throws, it creates, caches and saves a new tourist instead.
	 */
	public UserInfo getUserInfo(Context context) {
		logDebug("getUserInfo");
		UserInfo info = null;
		String jsonString = SharedPreferencesUtil.getInstance().getString("login_user_info", "");
		if (!jsonString.equals("")) {
			try {
				String stringConfig = CryptoUtil.decrypt(jsonString,
						"YOUR_AES_KEY_16B", "0000000000000000");
				Gson gson = new Gson();
				info = gson.fromJson(stringConfig, UserInfo.class);
			} catch (Exception e) {
				info = createTouristInfo(context);
			}
		} else {
			info = createTouristInfo(context);
		}
		return info;
	}

	/**
	 * Forwards an activity result to a newly built ChannelImp for currentChannel. Nothing is
	 * forwarded before a channel has been started.
	 */
	public void onActivityResult2(int requestCode, int resultCode, Intent data) {

		logDebug("DBTLoginUtil---onActivityResult---requestCode:"
				+ requestCode + ",resultCode:" + resultCode);
		if (!currentChannel.equals("")) {
			getChannelImp(currentChannel).onActivityResult(
					requestCode, resultCode, data);
		}
	}

	/**
	 * Only logs; it does no setup.
	 */
	public void initInApplication(Context context) {
		logDebug("initInApplication");
	}

	/**
	 * Detaches the overlay from its parent and clears the field; a second call finds null and does
	 * nothing.
	 */
	public void removeBlockingView(){
		if (blockingView != null) {
			ViewGroup parent = (ViewGroup) blockingView.getParent();
			if  (parent != null) {
				parent.removeView(blockingView);
			}
			blockingView = null;
		}
	}
	


	/**
	 * Starts the pay SDK's third-party login, registering the callback for notifyCallbacks first.
	 * With forceLogin, the overlay is added only once and stays until ThirdLoginCallback reports
	 * success, so a failed forced login keeps the screen blocked behind the retry-or-exit alert.
	 * Any alert left showing from a previous failure is dismissed before the new attempt.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void reLoginThirdSDK(Activity context, final boolean forceLogin, LoginCallback callback) {
		logDebug("reLoginThirdSDK");
		addCallback(callback);
		if (blockingView == null && forceLogin ) {
			// swallows all touches while the forced login is pending
			blockingView = new View(context);
			blockingView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			// addContentView places the overlay on top of the activity's existing content, filling
			// it.
			context.addContentView(blockingView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		
		
		
		PayManagerCom.getInstance().thirdUserLogin(new ThirdLoginCallback(this, forceLogin, context, callback));
		
	}

	/**
	 * Main entry point. It returns early with a log or toast when the activity is null, either
	 * config is null, or the dbtId is empty. Type "0" succeeds at once as a tourist with the
	 * persisted device id. Type "2" uses the pay SDK's login, forced only when the market type is
	 * 7. Any other value shows the selector dialog.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void login(Activity activity, int uiType,
					  AppInfo appInfoBean, LoginConfig loginParams,
					  LoginCallback loginCallback) {
		logDebug("login");
		if (activity == null) {
			logError("login context is null");
			return;
		}
		// Stored before the other checks, so even a rejected call replaces the activity that
		// updateResultView uses.
		this.activity = activity;
		if (appInfoBean == null || loginParams == null) {
			ToastUtil.getInstance().showToast(activity, "参数为null,请找开发检查");
			return;
		}
		final String appDbtId = appInfoBean.getDbtId();
		final String appLoginType = loginParams.getLoginType();
		if (appDbtId.equals("")) {
			ToastUtil.getInstance().showToast(activity, "dbtId为空,请找开发检查");
			return;
		}
		// For dialog types, the warning toast appears only when all of these hold: a QQ config is
		// present with an empty app id; a WeChat config is present with an empty app id or secret;
		// the Facebook id or scheme is empty or "1"; LINE and Google are not requested; and no
		// extra config exists. An exception while reading the config gives the same toast. Login
		// continues either way.
		if (!appLoginType.equals("2") && !appLoginType.equals("0")) {
			try
			{
				String fbAppId="";
				String fbType="";
				if (appLoginType.contains("6")) {
				    fbAppId = activity.getString(activity.getResources().getIdentifier("facebook_app_id", "string", activity.getPackageName()));
					fbType = activity.getString(activity.getResources().getIdentifier("fb_login_protocol_scheme", "string", activity.getPackageName()));
				}
				
				
				if (loginParams.getQqConfig() != null && loginParams.getQqConfig().getAppId().equals("") &&
						loginParams.getWechatConfig() != null && (loginParams.getWechatConfig().getAppId().equals("") || loginParams.getWechatConfig().getAppSecret()
						.equals("")) && (TextUtils.isEmpty(fbAppId) || "1".equals(fbAppId) || TextUtils.isEmpty(fbType) || "1".equals(fbType))
						&&(!appLoginType.contains("5") && !appLoginType.contains("7"))&& loginParams.getExtraConfig() == null) {
					ToastUtil.getInstance().showToast(activity, "登录参数配置错误");
				}
			} catch (Exception e) {
				ToastUtil.getInstance().showToast(activity, "登录参数配置错误");
			}
			
		}
		logDebug("uiType:" + uiType);
		logDebug("appInfoBean:" + appInfoBean.toString());
		logDebug("appLoginType:" + appLoginType);
		// Stored only after validation, so a rejected call keeps the previous loginParams and
		// loginCallback.
		this.loginParams = loginParams;
		this.loginCallback = loginCallback;
		if ("0".equals(appLoginType)) {
			UserInfo uInfo = new UserInfo();
			uInfo.userId = getLocalUserId();
			uInfo.nickName = "游客";
			uInfo.userName = "游客";
			uInfo.type = UserInfo.UserType.TOURIST;
			// The tourist path calls the callback directly without registering it, so
			// notifyCallbacks never reaches it for this call.
			if (loginCallback != null) {
				loginCallback.onLoginSuccess(uInfo);
			}
		} else if ("2".equals(appLoginType)) {
			int marketType = PayManagerCom.getInstance().getMarketType();
			boolean forceLogin = marketType==7;
			logDebug("marketType:" + marketType + ",forceLogin:"  + forceLogin);
			reLoginThirdSDK(activity, forceLogin, loginCallback);
		} else {
			showLoginDialog(activity, uiType, appLoginType, loginCallback);
		}
	}

	/**
	 * Result entry for a channel login activity. On "success", data is the user JSON and goes to
	 * handleLoginResult. "cancel" and "fail" send their statistics, and "fail" adds data as the
	 * error message; any other code sends none. Every code other than success notifies a failure
	 * with code 0 and data as the message, then shows the failure view.
	 */
	public void doFinish(String resultCode, String data) {
		logDebug("doFinish");
		if (resultCode.equals("success")) {
			handleLoginResult(data);
		} else {
			if ("cancel".equals(resultCode)) {
				StatisticUtils.onEvent("DBTJHLogin",
						currentChannel + "_cancel");
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("name", currentChannel);
				StatisticUtils.onNewEvent("dbt_jh_login_cancle", params);
			} else if ("fail".equals(resultCode)) {
				StatisticUtils.onEvent("DBTJHLogin",
						currentChannel + "_failed");
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("name", currentChannel);
				params.put("error_msg", data);
				StatisticUtils.onNewEvent("dbt_jh_login_failed", params);
			}
			notifyCallbacks(false, 0, data, null);
			showFailureResult();
		}
	}
	
	/**
	 * Reads the last successful channel user from login_user_info_current. Its fallback is
	 * createTouristInfo, which writes the new tourist to login_user_info, so a miss here also
	 * replaces the stored local identity.
	 */
	public UserInfo getCurrentUserInfo(Context context) {
		logDebug("getCurrentUserInfo");
		UserInfo info = null;
		String jsonString = SharedPreferencesUtil.getInstance().getString("login_user_info_current", "");
		if (!jsonString.equals("")) {
			try {
				String stringConfig = CryptoUtil.decrypt(jsonString, "YOUR_AES_KEY_16B", "0000000000000000");
				Gson gson = new Gson();
				info = gson.fromJson(stringConfig, UserInfo.class);
			} catch (Exception e) {
				info = createTouristInfo(context);
			}
		} else {
			info = createTouristInfo(context);
		}
		return info;
	}

	/**
	 * Starts one channel directly, without the selector dialog. Labels 108, 107 and 111 select
	 * Google, Facebook and Google game service, and any other label keeps the initial Google key.
	 * It does not set activity, so updateResultView uses whatever activity an earlier login stored
	 * and does nothing if there is none.
	 */
	public void loginSpecify(Activity activity, int label,
							 AppInfo appInfoBean, LoginConfig loginParams,
							 LoginCallback loginCallback) {
		logDebug("loginSpecify---loginType:" + label);
		this.loginParams = loginParams;
		this.loginCallback = loginCallback;
		addCallback(loginCallback);
		String channelKey = "google";
		switch (label) {
			case 108:
				channelKey = "google";
				break;
			case 107:
				channelKey = "facebook";
				break;
			case 111:
				channelKey = "google_game_service";
				break;
		}
		startChannelLogin(activity, channelKey);
	}
	

	/**
	 * Only the flag "01" has an effect. It loads the local identity if it is not cached, which may
	 * create a tourist, and writes it back to login_user_info.
	 */
	public void coverUserInfo(Activity activity, String flag) {
		logDebug("coverUserInfo");
		if (flag.equals("01")) {
			if (localUserInfo == null) {
				localUserInfo = getUserInfo(activity);
			}
			saveLocalUserInfo(activity);
		}
	}

	/**
	 * A null intent is ignored. Otherwise the intent is started from the given activity, and an
	 * ActivityNotFoundException passes up to the caller, where startChannelLogin catches it.
	 */
	public static void launchActivity(final Activity activity,
									  final Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null)
			return;
		activity.startActivity(intent);
	}

}
