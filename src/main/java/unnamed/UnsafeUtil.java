package unnamed;

import java.lang.reflect.Field;

/** Whether this VM hands out sun.misc.Unsafe, which the protocol-buffer writers may use for arrays. */
public final class UnsafeUtil {
    public static final boolean ENABLED = hasUnsafe();

    private static boolean hasUnsafe() {
        try {
            Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return field.get(null) != null;
        } catch (Throwable e) {
            return false;
        }
    }
}
