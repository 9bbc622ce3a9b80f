package unnamed;

import java.util.List;

/** kotlin.collections helpers under the names the callers use. */
public final class CollectionUtils2 {
    public static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }

    // list + other, as a new list.
    public static List merge(List list, Iterable other) {
        List all = new java.util.ArrayList(list);
        for (Object item : other) {
            all.add(item);
        }
        return all;
    }

    // joinToString(separator, prefix, postfix, transform); the trailing int is the defaults mask.
    public static String joinToString(Iterable items, String separator, String prefix, String postfix, Function transform, int mask) {
        StringBuilder builder = new StringBuilder(prefix == null ? "" : prefix);
        int count = 0;
        for (Object item : items) {
            if (count++ > 0) {
                builder.append(separator);
            }
            builder.append(transform == null ? item : transform.invoke(item));
        }
        return builder.append(postfix == null ? "" : postfix).toString();
    }

    /** The first element; an empty list throws NoSuchElementException. */
    public static Object first(List list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }
}
