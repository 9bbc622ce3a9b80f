/*
 * Makes empty ArraySets of int arrays; entries match by array identity, not by content.
 */
package unnamed;

import java.util.Set;
import android.util.ArraySet;

public abstract class IntArraySets {
    public static Set<int[]> newIntArraySet() {
        return new ArraySet<>();
    }
}
