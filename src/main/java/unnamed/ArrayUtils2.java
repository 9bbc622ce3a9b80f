package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ArrayUtils2 {
    public static List asList(Object[] items) {
        return Arrays.asList(items);
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    // toList(): a new modifiable list of the items.
    public static List toList(Object[] items) {
        return new java.util.ArrayList(Arrays.asList(items));
    }
}
