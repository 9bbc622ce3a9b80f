package unnamed;

import android.app.Dialog;
import android.content.Context;

/** A dialog whose back presses go through a dispatcher; TaskRunnable 4 is the dispatcher's fallback to Dialog's own handling. */
public class BackPressDialog extends Dialog {
    public BackPressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static void callSuperOnBackPressed(BackPressDialog dialog) {
        dialog.superOnBackPressed();
    }

    void superOnBackPressed() {
        super.onBackPressed();
    }
}
