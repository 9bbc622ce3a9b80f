package unnamed;

import java.util.Locale;

/** Formatting constants. */
public final class FormatUtils {
    // Log text does not follow the device's locale.
    public static final Locale LOCALE = Locale.ROOT;
}
