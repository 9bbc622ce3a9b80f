package unnamed;

/** A view of length elements of a read-only list, starting at offset. */
public final class ReadOnlySubList extends ReadOnlyList {
    public final ReadOnlyList parent;
    public final int offset;
    public final int length;

    public ReadOnlySubList(ReadOnlyList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public Object get(int index) {
        com.google.common.base.Preconditions.checkElementIndex(index, length);
        return parent.get(offset + index);
    }

    // A sub-list of this view is taken from the parent, so views don't nest.
    @Override
    public ReadOnlyList subList(int fromIndex, int toIndex) {
        com.google.common.base.Preconditions.checkPositionIndexes(fromIndex, toIndex, length);
        return parent.subList(offset + fromIndex, offset + toIndex);
    }
}
