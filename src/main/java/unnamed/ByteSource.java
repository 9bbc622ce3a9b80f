package unnamed;

import java.io.Closeable;

/**
 * A closeable source. read receives the byte count first and the destination buffer second.
 */
public interface ByteSource extends Closeable {
    TimeoutBase timeout();

    long read(long byteCount, ReadBuffer buffer);
}
