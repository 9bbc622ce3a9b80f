package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** Reads protocol-buffer wire records from a stream. */
public final class StreamInput {
    public final InputStream input;

    public StreamInput(InputStream input) {
        this.input = input;
    }

    /** Reads all remaining records, checking each tag and length, and returns their raw bytes. */
    public byte[] readRecords() throws MessageParseException {
        byte[] data;
        try {
            data = input.readAllBytes();
        } catch (IOException e) {
            throw new MessageParseException(e.getMessage(), e);
        }
        int[] pos = {0};
        while (pos[0] < data.length) {
            long tag = readVarint(data, pos);
            if ((tag >>> 3) == 0) {
                throw new MessageParseException("Protocol message contained an invalid tag (zero).");
            }
            switch ((int) (tag & 7)) {
                case 0: readVarint(data, pos); break;
                case 1: pos[0] += 8; break;
                case 2: {
                    // The length is read first, so the skip starts after its own bytes.
                    int length = (int) readVarint(data, pos);
                    pos[0] += length;
                    break;
                }
                // Group start and end tags carry no payload of their own.
                case 3: case 4: break;
                case 5: pos[0] += 4; break;
                default: throw new MessageParseException("Protocol message tag had invalid wire type.");
            }
            if (pos[0] < 0 || pos[0] > data.length) {
                throw truncated();
            }
        }
        return data;
    }

    private static long readVarint(byte[] data, int[] pos) throws MessageParseException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= data.length) {
                throw truncated();
            }
            byte b = data[pos[0]++];
            value |= (long) (b & 0x7F) << shift;
            if (b >= 0) {
                return value;
            }
        }
        throw new MessageParseException("CodedInputStream encountered a malformed varint.");
    }

    private static MessageParseException truncated() {
        MessageParseException e = new MessageParseException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        e.truncated = true;
        return e;
    }
}
