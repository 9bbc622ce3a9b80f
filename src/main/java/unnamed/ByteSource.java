package unnamed;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;

/**
 * A closeable source. read receives the byte count first and the destination buffer second.
 */
public interface ByteSource extends Closeable {
    Timeout timeout();

    long read(long byteCount, Buffer buffer);
}
