package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads protocol-buffer wire values from a stream, within nested length limits. */
public final class ProtoReader {
    public final InputStream input;
    // The record reader over this input, made once by CodedReader.
    public CodedReader wrapper;
    // Bytes read so far, and the position where the current length-delimited part ends.
    private int position;
    private int limit = Integer.MAX_VALUE;

    public ProtoReader(InputStream input) {
        this.input = input;
    }

    public static ProtoReader fromStream(InputStream input, int bufferSize) {
        return new ProtoReader(new BufferedInputStream(input, bufferSize));
    }

    /** The next byte, or -1 at the limit or the end of the stream. */
    public int read() throws IOException {
        int b = position == limit ? -1 : input.read();
        if (b >= 0) {
            position++;
        }
        return b;
    }

    /** A varint of up to ten bytes, cut to its low 32 bits. */
    public int readInt() throws IOException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            int b = read();
            if (b < 0) {
                throw truncated();
            }
            value |= (long) (b & 0x7F) << shift;
            if (b < 0x80) {
                return (int) value;
            }
        }
        throw new MessageParseException("CodedInputStream encountered a malformed varint.");
    }

    public int readLength() throws IOException {
        int length = readInt();
        if (length < 0) {
            throw new MessageParseException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        return length;
    }

    /** Ends reading byteLimit bytes ahead; returns the old limit for popLimit. */
    public int pushLimit(int byteLimit) throws MessageParseException {
        int oldLimit = limit;
        if (byteLimit > oldLimit - position) {
            throw truncated();
        }
        limit = position + byteLimit;
        return oldLimit;
    }

    public void popLimit(int oldLimit) {
        limit = oldLimit;
    }

    /** Bytes left before the limit, or -1 when no limit is set. */
    public int bytesUntilLimit() {
        return limit == Integer.MAX_VALUE ? -1 : limit - position;
    }

    /** A length-prefixed run of bytes. */
    public byte[] readBytes() throws IOException {
        int oldLimit = pushLimit(readLength());
        byte[] bytes = readRemaining();
        if (position != limit) {
            throw truncated();
        }
        popLimit(oldLimit);
        return bytes;
    }

    /** All bytes up to the limit or the end of the stream. */
    public byte[] readRemaining() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b = read(); b >= 0; b = read()) {
            out.write(b);
        }
        return out.toByteArray();
    }

    private static MessageParseException truncated() {
        return new MessageParseException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
