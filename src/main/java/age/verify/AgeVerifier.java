/*
 * Implements an age gate stored under one shared-preferences key: "0" means unanswered, "1" means
 * above 13 and "2" means below. showAge opens the age dialog only when the caller's check word
 * matches the online "age_control" parameter and the key still holds "0". Otherwise it hands the
 * stored answer to the callback at once. A dialog answer is saved to the key, sent as an
 * "age_dialog" statistics event and then passed on to the caller's callback.
 */
package age.verify;

import android.app.Activity;
import android.text.TextUtils;

import com.common.common.BaseActivityHelper;
import com.common.common.utils.LogUtil;
import com.weltaria.common.utils.SharedPreferencesUtil;
import com.weltaria.common.utils.StatisticUtils;
import com.common.common.utils.TypeUtil;
import com.common.route.age.AgeProvider;
import com.common.route.age.ShowAgeCallBack;

import java.util.HashMap;

import sdk.dialog.AgeDialog;

public class AgeVerifier implements AgeProvider {


    // "0" means the user has not answered the age dialog yet.
    public boolean needsAgeCheck() {
        return "0".equals(SharedPreferencesUtil.getInstance().getString("IS_AGE_ABOVE_13", "0"));
    }

    /**
     * Returns false only for a stored value other than "0", "above" or "1", such as "2". An
     * unanswered gate therefore counts as above 13.
     */
    @Override
    public boolean getAgeVaule() {
        String isAgeAbove = SharedPreferencesUtil.getInstance().getString("IS_AGE_ABOVE_13", "0");
        if (TextUtils.equals("0", isAgeAbove)
                || TextUtils.equals("above", isAgeAbove)
                || TextUtils.equals("1", isAgeAbove)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showAge(Activity activity, String checkWord, ShowAgeCallBack callback) {
        // The online parameter is read with null as its default, and TextUtils.equals treats two
        // nulls as equal. So when the parameter is missing, this branch is taken only if checkWord
        // is also null.
        if (TextUtils.equals(checkWord, TypeUtil.getString(BaseActivityHelper.getOnlineConfigParams("age_control"), null))) {
            if (needsAgeCheck()) {
                trackAgeEvent("age_dialog_show");
                LogUtil.log("年龄弹窗展示");
                // The dialog is built on the activity's UI thread, because Android views must be
                // created and shown there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AgeDialog ageDialog = new AgeDialog(activity);
                        ageDialog.showAgeDialog(new ShowAgeCallBack() {
                            @Override
                            public void ageFinish(Boolean aboveAge13, Boolean abTestStatus) {
                                LogUtil.log("年龄弹窗展示结束，年龄大于13：" + aboveAge13 + "\n");
                                if (aboveAge13) {
                                    // Saving "1" or "2" makes needsAgeCheck false from now on, so
                                    // the dialog is not shown again.
                                    SharedPreferencesUtil.getInstance().setString("IS_AGE_ABOVE_13", "1");
                                    trackAgeEvent("age_above_click");

                                } else {
                                    SharedPreferencesUtil.getInstance().setString("IS_AGE_ABOVE_13", "2");
                                    trackAgeEvent("age_below_click");
                                }
                                if (callback != null) {
                                    callback.ageFinish(aboveAge13, abTestStatus);
                                }
                            }
                        });
                    }
                });
            } else {
                // No dialog is needed here, so the callback gets the stored answer and false for
                // abTestStatus.
                callback.ageFinish(getAgeVaule(), false);
            }

        } else {
            callback.ageFinish(getAgeVaule(), false);
        }
    }

    /**
     * Sends one "age_dialog" statistics event with the given value under the "type" key.
     */
    private void trackAgeEvent(String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        StatisticUtils.onNewEvent("age_dialog", params);
    }

}
