package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Removes a view from its parent once an exit animation ends. */
public final class DelayedViewRemover implements Runnable {
    public final View view;
    public final ViewGroup parent;

    public DelayedViewRemover(View view, ViewGroup parent, int kind) {
        this.view = view;
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.removeView(view);
    }
}
