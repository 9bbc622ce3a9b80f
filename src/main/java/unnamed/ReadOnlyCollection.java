package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;

/** Base of the read-only collections: every mutator throws UnsupportedOperationException. */
public abstract class ReadOnlyCollection extends AbstractCollection {
    /** Copies the elements into arr from index 0 and returns how many were copied. */
    public abstract int copyIntoArray(Object[] arr);

    @Override
    public final Object[] toArray() {
        Object[] arr = new Object[size()];
        copyIntoArray(arr);
        return arr;
    }

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
