package unnamed;

import android.view.View;

/** A click on the pairing screen; kind 0 is a tap on the in-app toast, which takes it down. */
public final class HomeActionListener implements View.OnClickListener {
    public final ConnectFragment fragment;
    public final int kind;

    public HomeActionListener(ConnectFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.dismissToast(true);
        }
    }
}
