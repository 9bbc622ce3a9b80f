package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SetUtils {
    public static Set setOf(Object[] items) {
        return new LinkedHashSet<>(Arrays.asList(items));
    }
}
