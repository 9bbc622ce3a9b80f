/*
 * Lookup table built at class load that turns a MethodKinds ordinal into a case label for switch
 * statements.
 */
package unnamed;

/** Maps {@link MethodKinds} ordinals to switch-case indices. */
public abstract class KindSwitchMap {
    /**
     * Indexed by ordinal; any ordinal not assigned below keeps the default 0. For example, ordinal
     * 3 yields case 1, while an ordinal past 6 yields 0.
     */
    public static final int[] mapping = new int[MethodKinds.values().length];

    static {
        try {
            mapping[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
