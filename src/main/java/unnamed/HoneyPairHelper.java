package unnamed;

/** Shared checks on server results. */
public final class HoneyPairHelper {

    /** A call the server refused because premium is missing or active on another device. */
    public static boolean isPremiumRequired(Result2 result) {
        return !result.success && "premium_required".equals(result.code);
    }
}
