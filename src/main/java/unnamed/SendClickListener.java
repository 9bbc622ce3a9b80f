package unnamed;

/**
 * Shows the signed-in user's state on the pairing screen: a null ready flag means the user is still
 * being resolved; otherwise name is the display name to show.
 */
public final class SendClickListener implements Runnable {
    public final String name;
    public final ConnectFragment view;
    public final Boolean ready;

    public SendClickListener(String name, ConnectFragment view, Boolean ready) {
        this.name = name;
        this.view = view;
        this.ready = ready;
    }

    @Override
    public void run() {
        view.showProfile(name, ready != null && ready);
    }
}
