package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.dallerio.honeypair.UpdateConfig;

/** Makes the positive button of AppUpdater's error dialog a Retry that starts the same update again. */
public final class ErrorDialogShowListener implements DialogInterface.OnShowListener {
    public final AppUpdater updater;
    public final AlertDialog dialog;
    public final UpdateConfig retryConfig;
    public final boolean mandatory;

    public ErrorDialogShowListener(AppUpdater updater, AlertDialog dialog, UpdateConfig retryConfig, boolean mandatory) {
        this.updater = updater;
        this.dialog = dialog;
        this.retryConfig = retryConfig;
        this.mandatory = mandatory;
    }

    @Override
    public void onShow(DialogInterface shown) {
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Without a config there is nothing to retry: the button stays a plain OK.
        if (positive == null || retryConfig == null) {
            return;
        }
        positive.setText(updater.getStrings().getRetry());
        positive.setOnClickListener(v -> {
            dialog.dismiss();
            updater.startUpdate(retryConfig, mandatory);
        });
    }
}
