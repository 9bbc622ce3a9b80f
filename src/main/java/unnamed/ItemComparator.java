package unnamed;

import java.util.Comparator;

/** Sort orders chosen by kind: 7 puts the newest inbox item first. */
public final class ItemComparator implements Comparator<Object> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((NotificationItem) b).timestamp, ((NotificationItem) a).timestamp);
    }
}
