package unnamed;

/**
 * Window-insets flags. DEFAULT is no flag set.
 */
public abstract class WindowFlags {
    public static final int DEFAULT = 0;
}
