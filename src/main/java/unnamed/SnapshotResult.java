package unnamed;

/** Where one record of a RingFile lies: the offset of its 4-byte length header, and its data length. */
public final class SnapshotResult {
    public final int offset;
    public final int length;

    public SnapshotResult(int offset, int length) {
        this.offset = offset;
        this.length = length;
    }
}
