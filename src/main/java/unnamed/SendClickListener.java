package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

/** The nudge dialog's Send (kind 4): closes the dialog and sends the typed message (ActionTask2 4) once signed in. */
public final class SendClickListener implements Callback {
    public final EditText input;
    public final Dialog dialog;
    public final MoreFragment fragment;
    public final int kind;

    public SendClickListener(EditText input, Dialog dialog, MoreFragment fragment, int kind) {
        this.input = input;
        this.dialog = dialog;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        String message = StringUtils.trim(input.getText().toString()).toString();
        Context context = fragment.requireHostActivity().getApplicationContext();
        dialog.dismiss();
        fragment.runAsync(uid -> {
            // The token is awaited on the worker, never on the main thread.
            fragment.executor.execute(() -> new ActionTask2(context, AllowedSet.idToken(), message, fragment, 4).run());
            return kotlin.Unit.INSTANCE;
        }, error -> {
            fragment.mainHandler.post(() -> fragment.showToast(fragment.localize("Please sign in again.", "আবার সাইন ইন করুন।")));
            return kotlin.Unit.INSTANCE;
        });
        return kotlin.Unit.INSTANCE;
    }
}
