package unnamed;

import android.content.DialogInterface;

/** Kind 0: the Packages device-switch dialog closed; the switch itself (or Cancel) has already acted. */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int kind;

    public DismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // switchDialogShown stays set: the dialog opens once per screen.
    }
}
