/*
 * Records once, at class load, whether the device runs API 27 or higher.
 */
package unnamed;

import android.os.Build;

public abstract class ApiLevels {
    public static final boolean IS_API_27_OR_HIGHER = Build.VERSION.SDK_INT >= 27;
}
