package unnamed;

import java.io.IOException;

/** The snapshot a SnapshotBlob inflates: a lite message whose records are kept raw. */
public final class SnapshotData extends GeneratedMessageLite {
    public static final SnapshotData DEFAULT = new SnapshotData();

    static {
        registerDefaultInstance(SnapshotData.class, DEFAULT);
    }

    public static SnapshotData parseFrom(ProtoReader reader) throws IOException {
        GeneratedMessageLite message = DEFAULT.newMutableInstance();
        MessageSchema schema = SchemaRegistry.INSTANCE.schemaFor(SnapshotData.class);
        schema.mergeFrom(message, new CodedReader(reader), ExtensionRegistryLite.DEFAULT);
        schema.makeImmutable(message);
        return (SnapshotData) message;
    }

    @Override
    public Object dynamicMethod(int method) {
        return fieldlessMethod(method, DEFAULT, new SnapshotData());
    }
}
