/*
 * Full-screen, transparent dialog for a forced update that the user cannot close: dismiss is
 * overridden to do nothing and touches outside it are ignored. A listener passed to
 * setOnDismissListener is kept in a field instead of being given to the base Dialog. It is called
 * only when the update layout is tapped, so in practice it serves as the update button's handler.
 * Taps are wired in onCreate, which Android runs when the dialog is first shown.
 */
package forceupdate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.force.update.R;

public class ForceUpdateDialog extends Dialog {
    Context context;
    DialogInterface.OnDismissListener dismissListener;
    LinearLayout updateLayout;

    public ForceUpdateDialog(@NonNull Context context) {
        super(context, R.style.TransparentDialog);
        this.context = context;
    }

    /**
     * Must run after setContentView, because findViewById finds nothing before the layout is
     * inflated.
     */
    private void setupClickListener() {
        updateLayout = findViewById(R.id.fore_update_update);
        updateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets a placeholder DialogInterface whose cancel and dismiss do
                // nothing, so it cannot close this dialog through that handle. Without a listener
                // the tap does nothing.
                if (dismissListener != null) {
                    dismissListener.onDismiss(new DialogInterface() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.force_update_dialog);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            // The transparent background and MATCH_PARENT size let the layout draw the whole
            // screen itself. FLAG_FULLSCREEN hides the status bar.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        setupClickListener();

    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        // The listener is not passed to super, so the base Dialog never calls it on a real
        // dismissal; only the update tap does.
        this.dismissListener = listener;
    }

    // The forced update dialog cannot be dismissed.
    @Override
    public void dismiss() {

    }


}
