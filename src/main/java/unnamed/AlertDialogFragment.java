package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public class AlertDialogFragment extends BaseDialogFragment {
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;
    public AlertDialog alertDialog;

    @Override // unnamed.BaseDialogFragment
    public final Dialog onCreateDialog() {
        // A dialog already stored in dialog is returned as is. Otherwise one AlertDialog is built
        // from the host activity on the first call and then reused. Building fails when no host
        // activity is present.
        if (this.dialog != null) {
            return this.dialog;
        }
        this.showsDialog = false;
        if (this.alertDialog == null) {
            FragmentHost fragmentHost = this.host;
            HostActivity hostActivity = fragmentHost == null ? null : fragmentHost.activity;
            ExceptionHandlers.checkNotNull(hostActivity);
            this.alertDialog = new AlertDialog.Builder(hostActivity).create();
        }
        return this.alertDialog;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
