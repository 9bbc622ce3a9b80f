package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ArrayUtils2 {
    public static List asList(Object[] items) {
        return Arrays.asList(items);
    }

    // toList(): a new modifiable list of the items.
    public static List toList(Object[] items) {
        return new java.util.ArrayList(Arrays.asList(items));
    }
}
