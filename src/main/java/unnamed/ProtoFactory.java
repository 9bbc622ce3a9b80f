package unnamed;

import java.util.Arrays;

/** The unknown-field part of a schema: the records no field takes, kept as raw bytes. */
public final class ProtoFactory {
    /** Appends records to those the message already holds. */
    public void merge(GeneratedMessageLite message, byte[] records) {
        byte[] old = message.unknownFields;
        byte[] all = Arrays.copyOf(old, old.length + records.length);
        System.arraycopy(records, 0, all, old.length, records.length);
        message.unknownFields = all;
    }

    public void makeImmutable(GeneratedMessageLite message) {
        message.unknownFieldSet.isMutable = false;
    }
}
