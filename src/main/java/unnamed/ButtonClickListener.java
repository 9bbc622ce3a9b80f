package unnamed;

import kotlin.jvm.functions.Function0;
import android.view.View;

/** Runs a sheet button's callback. */
public final class ButtonClickListener implements View.OnClickListener {
    public final PartnerAppsFragment fragment;
    public final Function0 callback;

    public ButtonClickListener(PartnerAppsFragment fragment, Function0 callback, int kind) {
        this.fragment = fragment;
        this.callback = callback;
    }

    public ButtonClickListener(Function0 callback, PartnerAppsFragment fragment) {
        this(fragment, callback, 0);
    }

    @Override
    public void onClick(View view) {
        callback.invoke();
    }
}
