/*
 * An array-backed list that can be frozen: every mutating method calls ensureMutable first. size
 * counts the live slots, so array.length is the capacity and may exceed size. A full array grows
 * to size*3/2+1. Each change bumps modCount so AbstractList's iterators can detect concurrent
 * modification. mutableCopyWithCapacity is the way to get a writable list from a frozen one such
 * as EMPTY.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public final class GrowableList extends AbstractList
    implements RandomAccess, ByteStringView {
  public boolean isMutable;
  public Object[] array;
  public int size;

  /**
   * Shared zero-length instance whose isMutable is false, so any mutation reaches
   * ProtoLog.throwImmutable.
   */
  public static final GrowableList EMPTY = new GrowableList(new Object[0], 0, false);

  public GrowableList(Object[] array, int size, boolean isMutable) {
    this.isMutable = isMutable;
    this.array = array;
    this.size = size;
  }

  @Override
  public Object get(int index) {
    // Bounds are checked against size, not array.length, so spare slots past size are never
    // exposed.
    this.checkIndex(index);
    return this.array[index];
  }

  @Override
  public int size() {
    return this.size;
  }

  @Override
  public Object set(int index, Object element) {
    this.ensureMutable();
    this.checkIndex(index);
    Object[] array = this.array;
    Object old = array[index];
    array[index] = element;
    this.modCount++;
    return old;
  }

  @Override
  public void add(int index, Object element) {
    this.ensureMutable();
    // Insertion may use index == size, which appends, but nothing past it.
    if (index < 0) {
      StringBuilder message = EnumUtils.indexError(index, "Index:", ", Size:");
      BoundsErrors.outOfBounds(this.size, message);
      return;
    }
    if (index > this.size) {
      StringBuilder message = EnumUtils.indexError(index, "Index:", ", Size:");
      BoundsErrors.outOfBounds(this.size, message);
      return;
    }
    Object[] array = this.array;
    // With spare capacity the tail [index, size) shifts right in place; for size 3 and index 1,
    // elements 1 and 2 move to 2 and 3.
    if (this.size < array.length) {
      System.arraycopy(array, index, array, index + 1, this.size - index);
    } else {
      // When full, capacity becomes size*3/2+1 (4 gives 7, 0 gives 1), and the head and tail are
      // copied around a gap at index.
      Object[] newArray = new Object[(this.size * 3) / 2 + 1];
      System.arraycopy(array, 0, newArray, 0, index);
      System.arraycopy(this.array, index, newArray, index + 1, this.size - index);
      this.array = newArray;
    }
    this.array[index] = element;
    this.size++;
    this.modCount++;
  }

  @Override
  public Object remove(int index) {
    this.ensureMutable();
    this.checkIndex(index);
    Object[] array = this.array;
    Object value = array[index];
    int size = this.size;
    // Removing the last element needs no shift; only size shrinks.
    if (index < size - 1) {
      System.arraycopy(array, index + 1, array, index, size - index - 1);
    }
    this.size--;
    this.modCount++;
    return value;
  }

  @Override
  public boolean addAll(int index, Collection c) {
    this.ensureMutable();
    // The mutability check comes before delegating, so a frozen list rejects even an empty
    // collection; AbstractList inserts through add(int, Object).
    return super.addAll(index, c);
  }

  @Override
  public boolean addAll(Collection c) {
    this.ensureMutable();
    return super.addAll(c);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // RandomAccess lists are compared by indexed get, with each of this list's elements calling
    // equals; other Lists fall back to AbstractList's iterator comparison.
    if ((o instanceof List)) {
      if (!(o instanceof RandomAccess)) {
        return super.equals(o);
      }
      List other = (List) o;
      int length = this.size();
      if (length != other.size()) {
        return false;
      }
      for (int i = 0; i < length; i++) {
        if (!this.get(i).equals(other.get(i))) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int hashCode = 1;
    int size = this.size();
    // Uses the List.hashCode formula 31*h+e, so this list hashes the same as any equal List.
    for (int i = 0; i < size; i++) {
      hashCode = (hashCode * 31) + this.get(i).hashCode();
    }
    return hashCode;
  }

  @Override
  public boolean remove(Object o) {
    this.ensureMutable();
    // Only the first occurrence found by indexOf is removed.
    int index = this.indexOf(o);
    if (index == -1) {
      return false;
    }
    this.remove(index);
    return true;
  }

  @Override
  public void clear() {
    this.ensureMutable();
    super.clear();
  }

  @Override
  public boolean retainAll(Collection c) {
    this.ensureMutable();
    return super.retainAll(c);
  }

  @Override
  public boolean removeAll(Collection c) {
    this.ensureMutable();
    return super.removeAll(c);
  }

  public void checkIndex(int index) {
    if (index < 0 || index >= this.size) {
      StringBuilder message = EnumUtils.indexError(index, "Index:", ", Size:");
      BoundsErrors.outOfBounds(this.size, message);
    }
  }

  @Override
  public boolean add(Object e) {
    this.ensureMutable();
    int count = this.size;
    Object[] current = this.array;
    if (count == current.length) {
      // Uses the same growth rule as add(int, Object).
      this.array = Arrays.copyOf(current, count * 3 / 2 + 1);
    }
    Object[] buffer = this.array;
    // The post-increment yields the old size, which is the index of the new slot.
    int size = this.size++;
    buffer[size] = e;
    this.modCount++;
    return true;
  }

  public GrowableList mutableCopyWithCapacity(int capacity) {
    // The copy is padded with nulls up to capacity and is mutable whatever this list's state.
    if (capacity >= this.size) {
      Object[] newArray = Arrays.copyOf(this.array, capacity);
      return new GrowableList(newArray, this.size, true);
    } else {
      ProtoLog.throwUnreachable();
      return null;
    }
  }

  public void ensureMutable() {
    if (!this.isMutable) {
      ProtoLog.throwImmutable();
    }
  }
}
