package unnamed;

/** A runtime constant SnapshotBlob reads before it parses; nothing uses the value. */
public final class ProtoConstants {
    public static final int VALUE = 0;
}
