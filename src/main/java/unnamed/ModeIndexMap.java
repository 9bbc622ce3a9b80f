/*
 * Table sized to EnumUtils.values(3); slot 1 is set to 1, and NoSuchFieldError is ignored.
 */
package unnamed;

public abstract class ModeIndexMap {
    public static final int[] MODE_INDEX = new int[EnumUtils.values(3).length];

    static {
        try {
            MODE_INDEX[1] = 1;
        } catch (NoSuchFieldError e) {
        }
    }

}
