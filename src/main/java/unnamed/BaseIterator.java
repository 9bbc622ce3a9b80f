package unnamed;

import java.util.Iterator;

/**
 * Base of the read-only list iterators: remove is not supported. kind tells the subclass apart.
 */
public abstract class BaseIterator implements Iterator {
    public final int kind;

    public BaseIterator(int kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
