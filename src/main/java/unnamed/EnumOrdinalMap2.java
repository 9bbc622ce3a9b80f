/*
 * Static table from MethodKinds ordinals to switch case numbers 1 to 7, filled once when the class
 * loads.
 */
package unnamed;

public abstract class EnumOrdinalMap2 {
    /**
     * Indexed by ordinal with one slot per MethodKinds value. Ordinals with no mapping stay 0.
     */
    public static final int[] ordinalMap = new int[MethodKinds.values().length];

    static {
        // Ordinal 3 maps to 1, 4 to 2, 2 to 3, 5 to 4, 6 to 5, 0 to 6 and 1 to 7. A
        // NoSuchFieldError is swallowed, so a failed entry keeps its slot at 0 and the other
        // entries still load.
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError e) {
        }

    }
}
