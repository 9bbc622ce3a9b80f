package unnamed;

import android.content.Context;

/** After the cached rules changed (0 suspended, 1 the covered app lost its rule): covers or uncovers the app in front. */
public final class OverlayRefreshTask implements Runnable {
    public final Context context;
    public final int kind;

    public OverlayRefreshTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppBlockOverlay.refresh(context.getApplicationContext());
    }
}
