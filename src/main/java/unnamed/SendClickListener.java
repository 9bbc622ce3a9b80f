package unnamed;

import kotlin.jvm.functions.Function0;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

/**
 * Shows the signed-in user's state on the pairing screen: a null ready flag means the user is still
 * being resolved; otherwise name is the display name to show.
 * As the More nudge dialog's Send (kind 4, a Function0): closes the dialog and sends the typed
 * message (ActionTask2 4) once signed in.
 */
public final class SendClickListener implements Runnable, Function0 {
    public final String name;
    public final ConnectFragment view;
    public final Boolean ready;
    public final EditText input;
    public final Dialog dialog;
    public final MoreFragment fragment;
    public final int kind;

    public SendClickListener(String name, ConnectFragment view, Boolean ready) {
        this.name = name;
        this.view = view;
        this.ready = ready;
        this.input = null;
        this.dialog = null;
        this.fragment = null;
        this.kind = 0;
    }

    public SendClickListener(EditText input, Dialog dialog, MoreFragment fragment, int kind) {
        this.name = null;
        this.view = null;
        this.ready = null;
        this.input = input;
        this.dialog = dialog;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.showProfile(name, ready != null && ready);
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
