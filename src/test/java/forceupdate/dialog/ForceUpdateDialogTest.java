/*
 * Shows ForceUpdateDialog on the game activity and checks that its window fills the screen. Across
 * a click on the update area and a dismiss call, the dismiss listener runs once, yet the dialog
 * still reports showing.
 */
package forceupdate.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.common.force.update.R;
import com.weltaria.game.MainGameAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForceUpdateDialogTest {

    @Test
    public void showsFullScreenAndTheUpdateAreaCallsTheListener() {
        MainGameAct activity = Robolectric.buildActivity(MainGameAct.class).setup().get();
        ForceUpdateDialog dialog = new ForceUpdateDialog(activity);
        int[] dismissed = {0};
        // A one-element array lets the lambda count dismiss callbacks.
        dialog.setOnDismissListener(d -> dismissed[0]++);
        dialog.show();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().height);

        dialog.findViewById(R.id.fore_update_update).performClick();
        dialog.dismiss();
        assertEquals(1, dismissed[0]);
        assertTrue(dialog.isShowing());
    }
}
