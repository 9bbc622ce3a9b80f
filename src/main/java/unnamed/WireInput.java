package unnamed;

/** Reads protocol-buffer wire values (tags, varints, fixed-width numbers, byte runs) from a byte array. */
public final class WireInput {
    public final byte[] data;
    public int pos;

    public WireInput(byte[] data) {
        this.data = data;
    }

    /** The next tag, or 0 at the end of the data. */
    public int readTag() throws MessageParseException {
        return pos == data.length ? 0 : (int) readUInt64();
    }

    public long readUInt64() throws MessageParseException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readByte();
            value |= (long) (b & 0x7f) << shift;
            if (b >= 0) {
                return value;
            }
        }
        throw new MessageParseException("CodedInputStream encountered a malformed varint.");
    }

    public long readFixed64() throws MessageParseException {
        return readFixed64Bits(8);
    }

    public int readFixed32() throws MessageParseException {
        return (int) readFixed64Bits(4);
    }

    public ByteString readBytes() throws MessageParseException {
        int length = (int) readUInt64();
        if (length < 0 || length > data.length - pos) {
            throw truncated();
        }
        byte[] bytes = java.util.Arrays.copyOfRange(data, pos, pos + length);
        pos += length;
        return new ByteString(bytes);
    }

    private long readFixed64Bits(int count) throws MessageParseException {
        long value = 0;
        for (int i = 0; i < count; i++) {
            value |= (long) (readByte() & 0xff) << (8 * i);
        }
        return value;
    }

    private byte readByte() throws MessageParseException {
        if (pos == data.length) {
            throw truncated();
        }
        return data[pos++];
    }

    private static MessageParseException truncated() {
        return new MessageParseException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
