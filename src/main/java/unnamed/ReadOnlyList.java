/*
 * Base for immutable, random-access lists, where subclasses provide only size and get. The
 * index-based mutators here always throw UnsupportedOperationException. Lookups, equality,
 * hashing, iteration and sublists are all derived from size and get.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ReadOnlyList extends ReadOnlyCollection implements List, RandomAccess {
    /**
     * Shared by every empty list, so listIterator on an empty list allocates nothing.
     */
    public static final ReadOnlyListIterator EMPTY_ITERATOR = new ReadOnlyListIterator(RegularReadOnlyList.EMPTY, 0);

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    /**
     * Follows the List contract: both lists have the same size and pairwise-equal elements in
     * order, compared through Intrinsics.areEqual. A random-access list is compared by index.
     * Any other list is walked with both iterators, and it must also be exhausted at the end.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        if (list instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                if (!Intrinsics.areEqual(get(i), list.get(i))) {
                    return false;
                }
            }
            return true;
        }
        ReadOnlyListIterator a = listIterator(0);
        Iterator it = list.iterator();
        while (a.hasNext()) {
            if (!it.hasNext() || !Intrinsics.areEqual(a.next(), it.next())) {
                return false;
            }
        }
        return !it.hasNext();
    }

    @Override
    public final int hashCode() {
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }

    /**
     * Calls obj.equals on each element from the front, so a null argument is never found and
     * returns -1 immediately.
     */
    @Override
    public final int indexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    /**
     * Scans from the last index down to 0, so when there are duplicates it returns the highest
     * matching index.
     */
    @Override
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        int size = size();
        while (true) {
            size--;
            if (size < 0) {
                return -1;
            }
            if (obj.equals(get(size))) {
                return size;
            }
        }
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    /**
     * After the range check, a full-length range returns this list itself and an empty range
     * returns the shared EMPTY list. Any other range becomes a view built from its start and
     * length. For example, subList(2, 5) on ten elements gives ReadOnlySubList(this, 2, 3).
     */
    @Override
    public ReadOnlyList subList(int fromIndex, int toIndex) {
        com.google.common.base.Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        int i = toIndex - fromIndex;
        if (i == size()) {
            return this;
        }
        return i == 0 ? RegularReadOnlyList.EMPTY : new ReadOnlySubList(this, fromIndex, i);
    }

    /**
     * The index may equal size, which positions the iterator after the last element. An index
     * outside 0..size is reported through Errors.raise.
     */
    @Override
    public final ReadOnlyListIterator listIterator(int index) {
        int size = size();
        if (index < 0 || index > size) {
            Errors.raise(AdLifecycle.indexMessage(index, size, "index"));
            return null;
        }
        if (isEmpty()) {
            return EMPTY_ITERATOR;
        }
        return new ReadOnlyListIterator(this, index);
    }

    @Override
    public int copyIntoArray(Object[] objArr) {
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
        return size;
    }
}
