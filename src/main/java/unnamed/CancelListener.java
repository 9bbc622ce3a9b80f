package unnamed;

import android.app.Dialog;
import android.view.View;

/** Closes its dialog (the history dialog's close button, the switch dialog's Cancel). */
public final class CancelListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public CancelListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
