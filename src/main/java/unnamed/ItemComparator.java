package unnamed;

import java.util.Comparator;

/**
 * First sort key of a list: 7 inbox items newest first; apps by 9 usage, 10 last use, 11 name, 12 usage descending, 13 last use
 * descending, 14 name descending, 15 blocked first; 16 usage days by day.
 */
public final class ItemComparator implements Comparator<Object> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 7) {
            return Long.compare(((NotificationItem) b).timestamp, ((NotificationItem) a).timestamp);
        }
        if (kind == 16) {
            return Long.compare(((BalanceValue) a).dayStart, ((BalanceValue) b).dayStart);
        }
        AccountInfo x = (AccountInfo) a;
        AccountInfo y = (AccountInfo) b;
        switch (kind) {
            case 9:
                return Long.compare(x.usageMillis, y.usageMillis);
            case 10:
                return Long.compare(x.lastUsedAt, y.lastUsedAt);
            case 11:
                return label(x).compareTo(label(y));
            case 12:
                return Long.compare(y.usageMillis, x.usageMillis);
            case 13:
                return Long.compare(y.lastUsedAt, x.lastUsedAt);
            case 14:
                return label(y).compareTo(label(x));
            default:
                return Boolean.compare(y.blocked, x.blocked);
        }
    }

    /** The shown name, lower case, for sorting. */
    static String label(AccountInfo app) {
        return (StringUtils.isBlank(app.appName) ? app.packageName : app.appName).toLowerCase(java.util.Locale.ROOT);
    }
}
