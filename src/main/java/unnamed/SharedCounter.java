package unnamed;

import androidx.datastore.core.NativeSharedCounter;

/**
 * A counter shared between processes, kept in a memory-mapped file at a native address.
 */
public final class SharedCounter {
    public static final NativeSharedCounter nativeCounter = new NativeSharedCounter();
    public final long address;

    public SharedCounter(long address) {
        this.address = address;
    }
}
