package unnamed;

/** Kind 0: the server refused a partner action for lack of premium; the pairing screen shows why. */
public final class PremiumNotice implements Runnable {
    public final int kind;
    public final ConnectFragment view;
    public final String message;

    public PremiumNotice(int kind, ConnectFragment view, String message) {
        this.kind = kind;
        this.view = view;
        this.message = message;
    }

    @Override
    public void run() {
        android.app.Activity activity = view.requireHostActivity();
        NotificationStore.show(activity, PrefsHelper.getPremiumState(activity), message);
    }
}
