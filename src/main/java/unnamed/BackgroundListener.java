package unnamed;

/** Told when the app goes to or returns from the background. */
public interface BackgroundListener {
    void onBackgroundStateChanged(boolean inBackground);
}
