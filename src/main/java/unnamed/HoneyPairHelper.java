package unnamed;

/** Shared checks on server replies. */
public final class HoneyPairHelper {
    /** Whether the server refused for lack of premium (here or on this device). */
    public static boolean isPremiumRequired(Result2 result) {
        return !result.success && ("premium_required".equalsIgnoreCase(result.code)
                || StringUtils.startsWith(result.message, "premium", true) || StringUtils.startsWith(result.message, "another device", true));
    }
}
