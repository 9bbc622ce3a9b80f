/*
 * Holds two parallel arrays of the given length, pairing each ThreadContextElement slot with the
 * value at the same index.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class SlotArray {
    public final ThreadContextElement[] slots;
    public final Object[] values;

    public SlotArray(int i, CoroutineContext executionContext) {
        this.values = new Object[i];
        this.slots = new ThreadContextElement[i];
    }
}
