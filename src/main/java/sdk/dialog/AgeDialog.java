/*
 * Shows a question with two buttons, and either button calls ageFinish with true as the second
 * flag. The first flag is true for the positive button and false for the negative one.
 */
package sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.common.force.update.R;
import com.common.route.age.ShowAgeCallBack;

/**
 * Asks whether the player is above 13; it can only be closed by answering.
 */
public class AgeDialog {
    private final Activity activity;

    public AgeDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds a fresh dialog on each call, so two calls show two dialogs.
     */
    public void showAgeDialog(ShowAgeCallBack callback) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.age_dialog_message)
                .setPositiveButton(R.string.age_dialog_above, (dialog, which) -> callback.ageFinish(true, true))
                .setNegativeButton(R.string.age_dialog_below, (dialog, which) -> callback.ageFinish(false, true))
                .setCancelable(false)
                .show();
    }
}
