package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.Comparator;

/**
 * A tie-break after inner: 14..17 and 21 by name, 18 and 19 by package, 20 and 23 by usage descending,
 * 22 by last use descending. Kind 24 is no comparator but a test: inner (a RangeWindow) on one day.
 */
public final class UsageComparator implements Comparator<Object>, Function1 {
    public final Object inner;
    public final int kind;

    public UsageComparator(Object inner, int kind) {
        this.inner = inner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        return ((Function1) inner).invoke(item);
    }

    @Override
    public int compare(Object a, Object b) {
        int first = ((Comparator) inner).compare(a, b);
        if (first != 0) {
            return first;
        }
        AccountInfo x = (AccountInfo) a;
        AccountInfo y = (AccountInfo) b;
        switch (kind) {
            case 18:
            case 19:
                return x.packageName.compareTo(y.packageName);
            case 20:
            case 23:
                return Long.compare(y.usageMillis, x.usageMillis);
            case 22:
                return Long.compare(y.lastUsedAt, x.lastUsedAt);
            default:
                return ItemComparator.label(x).compareTo(ItemComparator.label(y));
        }
    }
}
