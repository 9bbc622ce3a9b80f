package unnamed;

import java.util.Iterator;

/**
 * Iterates a DropSequence: the first count elements of its sequence are skipped on first use.
 */
public final class DropSequenceIterator implements Iterator {
    public final Iterator iterator;
    public int left;

    public DropSequenceIterator(DropSequence dropSequence) {
        this.iterator = dropSequence.sequence.iterator();
        this.left = dropSequence.count;
    }

    private void drop() {
        while (left > 0 && iterator.hasNext()) {
            iterator.next();
            left--;
        }
    }

    @Override
    public boolean hasNext() {
        drop();
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        drop();
        return iterator.next();
    }
}
