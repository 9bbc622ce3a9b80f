package unnamed;

import java.util.Locale;

/** Coin amounts as shown: whole numbers without a fraction, others with up to two decimals. */
public final class Checks {
    public static String formatCoins(double coins) {
        if (coins == Math.rint(coins)) {
            return String.valueOf((long) coins);
        }
        return String.format(Locale.US, "%.2f", coins).replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    public static String formatCoins(long coins) {
        return String.valueOf(coins);
    }

    public static String formatPoints(double points) {
        return formatCoins(points);
    }
}
