package unnamed;

/** Default options: one shared instance. */
public final class Options {
    public static final Options INSTANCE = new Options();

    public static Options getInstance() {
        return INSTANCE;
    }
}
