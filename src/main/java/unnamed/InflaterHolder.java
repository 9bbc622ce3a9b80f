package unnamed;

import java.io.Closeable;
import java.util.zip.Inflater;

/** The Inflater one SnapshotBlob parse uses; close releases it. */
public final class InflaterHolder implements Closeable {
    public final Inflater inflater = new Inflater();

    @Override
    public void close() {
        inflater.end();
    }
}
