package unnamed;

import kotlin.jvm.functions.Function1;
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
    public static String joinToString(Iterable items, String separator, String prefix, String postfix, Function1 transform, int mask) {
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

    // sortedWith: a sorted copy; the sort is stable.
    public static List sortedWith(Iterable items, java.util.Comparator comparator) {
        List sorted = new java.util.ArrayList();
        for (Object item : items) {
            sorted.add(item);
        }
        java.util.Collections.sort(sorted, comparator);
        return sorted;
    }

    /** The first element; an empty list throws NoSuchElementException. */
    public static Object first(List list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    // lastOrNull: callers check for null.
    public static Object last(List list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static Object firstOrNull(Iterable items, Function1 predicate) {
        for (Object item : items) {
            if ((Boolean) predicate.invoke(item)) {
                return item;
            }
        }
        return null;
    }

    // Lists of size items (the last may be shorter); step is the distance between list starts.
    public static java.util.ArrayList chunked(List items, int size, int step) {
        java.util.ArrayList out = new java.util.ArrayList();
        for (int i = 0; i < items.size(); i += step) {
            out.add(new java.util.ArrayList(items.subList(i, Math.min(items.size(), i + size))));
        }
        return out;
    }

    // toList(): a modifiable copy, so the source may change while the copy is walked.
    public static java.util.ArrayList copyOf(java.util.Collection items) {
        return new java.util.ArrayList(items);
    }
}
