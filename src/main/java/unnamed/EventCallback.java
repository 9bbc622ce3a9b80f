package unnamed;

/** The app state a trace was taken in. */
public enum EventCallback {
    FOREGROUND_BACKGROUND
}
