/*
 * A read-only list iterator over a fixed range of a list. A single cursor moves forward and back
 * between 0 and the size taken at construction. Any call that would change the list throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

public final class ListItr extends BaseIterator implements ListIterator {
    public int cursor;
    public final List list;
    public final int size;

    public ListItr(List list, int i) {
        super(2);
        int size = list.size();
        // The start index may equal the size. That places the cursor after the last element, so
        // only previous() can return anything.
        if (i < 0 || i > size) {
            Errors.raise(AdLifecycle.indexMessage(i, size, "index"));
            throw null;
        }
        // The size is captured once, so the cursor bounds do not follow later changes to the list.
        this.size = size;
        this.cursor = i;
        this.list = list;
    }

    public final Object elementAt(int i) {
        return this.list.get(i);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.cursor;
            this.cursor = i + 1;
            return elementAt(i);
        }
        Assertions.noSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.cursor - 1;
            this.cursor = i;
            return elementAt(i);
        }
        Assertions.noSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        // Gives -1 when the cursor is at 0.
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
