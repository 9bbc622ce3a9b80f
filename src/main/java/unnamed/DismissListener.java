package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.DialogInterface;

/**
 * Kind 0: the Packages device-switch dialog closed; the switch itself (or Cancel) has already acted.
 * As a More dialog's button (kinds 0 and 1, target the Dialog) a tap closes that dialog.
 */
public final class DismissListener implements DialogInterface.OnDismissListener, Function0 {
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

    @Override
    public Object invoke() {
        ((DialogInterface) target).dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
