/*
 * ListIterator that moves a cursor between 0 and the list size seen at construction, reading
 * elements through getItem and rejecting add and set.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

public final class ReadOnlyListIterator extends BaseIterator implements ListIterator {
    public final int endIndex;
    public final List list;
    public int cursor;

    public ReadOnlyListIterator(List list, int index) {
        super(1);
        int size = list.size();
        // The index may equal size, which starts the cursor past the last element. Anything
        // outside 0 to size goes to Errors.raise, and throw null would raise NullPointerException
        // if raise returned.
        if (0 <= index && index <= size) {
            // endIndex is fixed here, so hasNext ignores any later change in the list's size.
            this.endIndex = size;
            this.cursor = index;
            this.list = list;
        } else {
            Errors.raise(AdLifecycle.indexMessage(index, size, "index"));
            throw null;
        }
    }

    public final Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.endIndex;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            // Example: with three elements and the cursor at 1, next returns element 1 and leaves
            // the cursor at 2. Calling previous then returns element 1 again and moves the cursor
            // back to 1.
            return this.getItem(this.cursor++);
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
        if (this.hasPrevious()) {
            return this.getItem(--this.cursor);
        }
        Assertions.noSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        // At the start of the list this gives -1.
        return this.cursor - 1;
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
