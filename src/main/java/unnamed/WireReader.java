package unnamed;

/** Walks the fields of a message: the current tag and the input it reads them from. */
public final class WireReader {
    public final WireInput input;
    // The tag of the current field.
    public int tag;

    public WireReader(WireInput input) {
        this.input = input;
    }

    /** Reads the next tag and returns its field number, or Integer.MAX_VALUE at the end of the input. */
    public int nextField() throws MessageParseException {
        tag = input.readTag();
        return tag == 0 ? Integer.MAX_VALUE : tag >>> 3;
    }

    public void requireWireType(int wireType) throws MessageParseException {
        if ((tag & 7) != wireType) {
            throw MessageParseException.invalidWireType();
        }
    }

    public ByteString readBytes() throws MessageParseException {
        requireWireType(2);
        return input.readBytes();
    }
}
