package unnamed;

/** Holds the FlagStrings. */
public final class FlagStringHolder {
    public static final FlagStringHolder INSTANCE = new FlagStringHolder();

    public final ValueHolder supplier = new ValueHolder(new FlagStrings());
}
