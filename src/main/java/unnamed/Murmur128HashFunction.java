/*
 * Gives instances of this hash-function type value semantics: every instance equals every other,
 * all share the class's hash code, each prints the same fixed text, and the static seed is 0.
 */
package unnamed;

import java.io.Serializable;

public final class Murmur128HashFunction extends HashFunctionBase implements Serializable {
   public static final int seed;

   static {
      seed = 0;
      int unused = Sentinels.seed;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof Murmur128HashFunction) {
         return true;
      }
      return false;
   }

   @Override
   public final int hashCode() {
      return Murmur128HashFunction.class.hashCode();
   }

   @Override
   public final String toString() {
      return new StringBuilder(32).append("Hashing.murmur3_128(0)").toString();
   }
}
