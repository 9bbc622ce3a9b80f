package unnamed;

/** Two string flags (FlagProvider 10 and 11). */
public final class FlagStrings {
    public static final Flag PRIMARY = new Flag("flag_strings.primary", "");
    public static final Flag SECONDARY = new Flag("flag_strings.secondary", "");
}
