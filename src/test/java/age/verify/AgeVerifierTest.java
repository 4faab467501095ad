/*
 * Checks AgeVerifier inside a started MainGameAct, whose creation gives UserAppHelper the
 * Application that SharedPreferencesUtil needs. Each answer the verifier gives is recorded as the
 * first flag and the second flag joined by a space. This lets the tests compare the whole sequence
 * of answers.
 */
package age.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.weltaria.common.utils.SharedPreferencesUtil;
import com.weltaria.game.MainGameAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AgeVerifierTest {
    private final AgeVerifier verifier = new AgeVerifier();
    private final List<String> answers = new ArrayList<>();
    private MainGameAct activity;

    private void showAge(String checkWord) {
        verifier.showAge(activity, checkWord, (above, abTest) -> answers.add(above + " " + abTest));
    }

    @Before
    public void startGameWithAgeControl() {
        activity = Robolectric.buildActivity(MainGameAct.class).setup().get();
        // Writes age_control as on into the online_config preferences with commit, which saves at
        // once, before any test asks.
        activity.getSharedPreferences("online_config", Context.MODE_PRIVATE).edit()
                .putString("age_control", "on").commit();
    }

    @Test
    public void asksOnceAndStoresTheAnswer() {
        showAge("on");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(answers.isEmpty());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the main looper's pending tasks so that the click's dismissal and callback finish
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("false true"), answers);
        assertEquals("2", SharedPreferencesUtil.getInstance().getString("IS_AGE_ABOVE_13", "0"));
        assertFalse(verifier.needsAgeCheck());

        // Once an answer is stored, a second call reports false false at once and shows no new
        // dialog: the latest dialog is still the first one.
        showAge("on");
        assertEquals(List.of("false true", "false false"), answers);
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aCheckWordThatDoesNotMatchAnswersAtOnce() {
        showAge("off");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(List.of("true false"), answers);
        assertTrue(verifier.needsAgeCheck());
    }

    @Test
    public void onlyABelowAnswerCountsAsBelow13() {
        // Only a stored 2 reads as below 13; the values 0, 1 and above all read as above.
        String[] stored = {"0", "1", "above", "2"};
        boolean[] expected = {true, true, true, false};
        for (int i = 0; i < stored.length; i++) {
            SharedPreferencesUtil.getInstance().setString("IS_AGE_ABOVE_13", stored[i]);
            assertEquals(stored[i], expected[i], verifier.getAgeVaule());
        }
    }
}
