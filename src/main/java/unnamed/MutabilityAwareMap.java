/*
 * An insertion-ordered LinkedHashMap that can be frozen: put, putAll, remove and clear call
 * ensureMutable first, and put and putAll reject null keys and values. equals and hashCode compare
 * byte[] values by content instead of identity, so maps holding equal arrays are equal and hash
 * alike. EMPTY_MAP is a shared frozen instance, and mutableCopy is how callers get a writable map.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MutabilityAwareMap extends LinkedHashMap {
  public boolean isMutable;

  public static final MutabilityAwareMap EMPTY_MAP = new MutabilityAwareMap();

  /**
   * This constructor leaves isMutable at its default false, which is why mutableCopy sets it
   * afterwards.
   */
  public MutabilityAwareMap(Map map) {
    super(map);
  }

  public MutabilityAwareMap() {
    this.isMutable = true;
  }

  @Override
  public Set entrySet() {
    if (isEmpty()) {
      return Collections.emptySet();
    }
    return super.entrySet();
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object o) {
    if (!(o instanceof Map)) {
      return false;
    }
    Map map = (Map) o;
    if (this == map) {
      return true;
    } else {
      // Sizes are compared first, so the loop only has to check this map's keys against the other
      // map.
      if (size() != map.size()) {
        return false;
      }
      for (Object obj : entrySet()) {
        Map.Entry entry = (Map.Entry) obj;
        if (!map.containsKey(entry.getKey())) {
          return false;
        }
        Object aValue = entry.getValue();
        Object bValue = map.get(entry.getKey());
        // With array types we need to use the custom array equals method instead of the normal equals.
        if (aValue instanceof byte[] && bValue instanceof byte[]) {
          if (!Arrays.equals((byte[]) aValue, (byte[]) bValue)) {
            return false;
          }
        } else {
          if (!aValue.equals(bValue)) {
            return false;
          }
        }
      }
      return true;
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int sum = 0;
    for (Map.Entry entry : (Set<Map.Entry>) this.entrySet()) {
      // Each entry adds key-hash XOR value-hash, the Map.hashCode form, so the sum is independent
      // of iteration order.
      sum += hashValue(entry.getKey()) ^ hashValue(entry.getValue());
    }
    return sum;
  }

  public static int hashValue(Object obj) {
    if (obj instanceof byte[]) {
      byte[] value = (byte[]) obj;
      int size = value.length;
      int h = ByteHashing.hash(size, value, 0, size);
      // A computed hash of 0 is reported as 1.
      return h == 0 ? 1 : h;
    } else if (!(obj instanceof LazyValue)) {
      return obj.hashCode();
    } else {
      // A LazyValue is not hashed; it goes to the throwImmutable path.
      ProtoLog.throwImmutable();
      return 0;
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public Object put(Object key, Object value) {
    ensureMutable();
    // getClass on a null key or value throws NullPointerException before the map changes.
    key.getClass();
    value.getClass();
    return super.put(key, value);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void putAll(Map map) {
    ensureMutable();
    // Every entry is checked before any is inserted, so a null anywhere leaves the map unchanged.
    for (Object obj : map.keySet()) {
      obj.getClass();
      map.get(obj).getClass();
    }
    super.putAll(map);
  }

  @Override
  public void clear() {
    ensureMutable();
    super.clear();
  }

  @Override
  public Object remove(Object key) {
    ensureMutable();
    return super.remove(key);
  }

  public void ensureMutable() {
    if (!this.isMutable) {
      ProtoLog.throwImmutable();
    }
  }

  static {
    // EMPTY_MAP is built by the mutable no-arg constructor and only frozen here.
    EMPTY_MAP.isMutable = false;
  }

  public MutabilityAwareMap mutableCopy() {
    // An empty source yields a fresh mutable map instead of a copy.
    if (isEmpty()) {
      return new MutabilityAwareMap();
    }
    MutabilityAwareMap copy = new MutabilityAwareMap(this);
    copy.isMutable = true;
    return copy;
  }
}
