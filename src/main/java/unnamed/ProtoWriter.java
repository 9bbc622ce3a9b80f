/*
 * Abstract writer for protobuf wire format. Subclasses supply tagged field writers, NoTag variants
 * that write a value alone, and raw byte, varint and little-endian primitives. Static helpers
 * report how many bytes a varint takes.
 */
package unnamed;

import java.io.IOException;

public abstract class ProtoWriter {
    public static final boolean unsafeEnabled = UnsafeUtil.ENABLED;
    public CodedOutputWriter output;
    public ProtoWriter() {
        super();
    }
    /**
     * Bytes needed for value as a varint, computed from its bit length. Shift binds looser than
     * minus, so this is (352 - 9 * leading zeros) >>> 6. Examples: 127 gives 127 >>> 6 = 1, 128
     * gives 136 >>> 6 = 2, and any negative value gives 352 >>> 6 = 5.
     */
    public static int computeVarint32Size(int value) {
        return 352 - Integer.numberOfLeadingZeros(value) * 9 >>> 6;
    }
    /**
     * Same for 64-bit values: 0 gives (640 - 576) >>> 6 = 1, and a negative value gives 640 >>> 6
     * = 10.
     */
    public static int computeVarint64Size(long value) {
        return 640 - Long.numberOfLeadingZeros(value) * 9 >>> 6;
    }
    public abstract void writeRawBytes(byte[] value, int offset, int length) throws IOException;
    public abstract void writeInt32(int fieldNumber, int value) throws IOException;
    public abstract void writeUInt32(int fieldNumber, int value) throws IOException;
    public abstract void writeFixed32(int fieldNumber, int value) throws IOException;
    public abstract void writeSFixed32(int fieldNumber, int value) throws IOException;
    public abstract void writeFixed64(int fieldNumber, long value) throws IOException;
    public abstract void writeUInt64(int fieldNumber, long value) throws IOException;
    public abstract void writeBool(int fieldNumber, boolean value) throws IOException;
    public abstract void writeString(int fieldNumber, String value) throws IOException;
    public abstract void writeBytes(int fieldNumber, ArrayAdapterBase value) throws IOException;
    public abstract void writeBytesNoTag(ArrayAdapterBase value) throws IOException;
    public abstract void writeByteArrayNoTag(byte[] value, int length) throws IOException;
    public abstract void writeMessageNoTag(GeneratedMessageLite value) throws IOException;
    public abstract void writeRawByte(byte value) throws IOException;
    public abstract void writeRawVarint32(int value) throws IOException;
    public abstract void writeRawLittleEndian32(int value) throws IOException;
    public abstract void writeFixed32NoTag(int value) throws IOException;
    public abstract void writeRawVarint64(long value) throws IOException;
    public abstract void writeRawLittleEndian64(long value) throws IOException;
    public abstract void writeStringNoTag(String value) throws IOException;
}
