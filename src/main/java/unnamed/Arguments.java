package unnamed;

/**
 * Argument checks that fail with IllegalArgumentException.
 */
public abstract class Arguments {
    // The message is prefix, then the rejected value, then the suffix character (46 is '.').
    public static void throwInvalid(int value, int suffix, String prefix) {
        throw new IllegalArgumentException(prefix + value + (char) suffix);
    }
}
