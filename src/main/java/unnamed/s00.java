package unnamed;

/** The App Check network client of one app. */
public final class s00 {
    public final AppInstance app;

    public s00(AppInstance app) {
        this.app = app;
    }
}
