/*
 * Supplies the dialog for an android.app.DialogFragment and forwards cancellation to an optional
 * listener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

public class AlertDialogFragment extends android.app.DialogFragment {
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;
    public AlertDialog alertDialog;

    @Override // android.app.DialogFragment
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // A dialog assigned to this field before the framework asks is returned as is.
        if (this.dialog != null) {
            return this.dialog;
        }
        setShowsDialog(false);
        // Otherwise an empty AlertDialog is built once and cached, so later calls reuse it;
        // checkNotNull throws if the fragment has no host activity yet.
        if (this.alertDialog == null) {
            Activity hostActivity = getActivity();
            Preconditions.checkNotNull(hostActivity);
            this.alertDialog = new AlertDialog.Builder(hostActivity).create();
        }
        return this.alertDialog;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        // With no listener set, a cancel is ignored.
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
