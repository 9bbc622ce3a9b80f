package unnamed;

import android.view.View;

/** Runs a sheet button's callback. */
public final class ButtonClickListener implements View.OnClickListener {
    public final PartnerAppsFragment fragment;
    public final Callback callback;

    public ButtonClickListener(PartnerAppsFragment fragment, Callback callback, int kind) {
        this.fragment = fragment;
        this.callback = callback;
    }

    public ButtonClickListener(Callback callback, PartnerAppsFragment fragment) {
        this(fragment, callback, 0);
    }

    @Override
    public void onClick(View view) {
        callback.invoke();
    }
}
