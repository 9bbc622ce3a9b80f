package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Bytes of a SnapshotBlob: with a reader, the reader's raw bytes up to its limit (still deflated);
 * without one, what the holder's inflater makes of the input it was handed.
 */
public final class BlobInputStream extends InputStream {
    public final InflaterHolder holder;
    public final ProtoReader reader;

    public BlobInputStream(InflaterHolder holder, ProtoReader reader) {
        this.holder = holder;
        this.reader = reader;
    }

    public BlobInputStream(InflaterHolder holder) {
        this(holder, null);
    }

    @Override
    public int read() throws IOException {
        if (reader != null) {
            return reader.read();
        }
        byte[] one = new byte[1];
        return read(one, 0, 1) < 0 ? -1 : one[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (reader != null) {
            return super.read(buffer, offset, length);
        }
        Inflater inflater = holder.inflater;
        try {
            int count;
            while ((count = inflater.inflate(buffer, offset, length)) == 0 && length > 0) {
                if (inflater.finished()) {
                    return -1;
                }
                if (inflater.needsInput() || inflater.needsDictionary()) {
                    throw new EOFException("Unexpected end of compressed data");
                }
            }
            return count;
        } catch (DataFormatException e) {
            throw new IOException(e);
        }
    }
}
