package unnamed;

/** A delayed UI step of the pairing screen; kind 1 takes the in-app toast down. */
public final class UiActionRunnable implements Runnable {
    public final ConnectFragment fragment;
    public final int kind;

    public UiActionRunnable(ConnectFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            fragment.dismissToast(true);
        }
    }
}
