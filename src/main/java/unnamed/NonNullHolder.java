/*
 * Wraps one LockHolder and rejects null with NullPointerException at construction.
 */
package unnamed;

import java.util.Objects;

public final class NonNullHolder {
   public final LockHolder value;

   public NonNullHolder(LockHolder value) {
      Objects.requireNonNull(value);
      this.value = value;
   }
}
