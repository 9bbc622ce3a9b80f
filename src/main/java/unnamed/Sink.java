/*
 * Declares a byte sink that can be written to from a Buffer, flushed, closed and asked for its
 * Timeout.
 */
package unnamed;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    Timeout timeout();

    @Override // java.io.Closeable, java.lang.AutoCloseable
    void close();

    @Override // java.io.Flushable
    void flush();

    /**
     * Unlike okio's Sink, the byte count comes before the source buffer.
     */
    void write(long byteCount, Buffer source);
}
