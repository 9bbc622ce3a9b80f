package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/** Reads a message's records from a ProtoReader, which keeps it as its wrapper. */
public final class CodedReader {
    public final ProtoReader input;

    public CodedReader(ProtoReader input) {
        this.input = input;
        input.wrapper = this;
    }

    /** The records up to the reader's limit, each checked for a valid tag and length. */
    public byte[] readRecords() throws IOException {
        return new StreamInput(new ByteArrayInputStream(input.readRemaining())).readRecords();
    }
}
