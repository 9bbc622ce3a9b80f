/*
 * Merge function whose result always has the same contents as expected. It returns the candidate
 * array itself when its contents already match, and ignores the existing value.
 */
package unnamed;

import java.util.Arrays;
import java.util.function.BiFunction;

public final class ByteArrayMerger implements BiFunction {

   public final byte[] expected;


   public ByteArrayMerger(byte[] expected) {
      this.expected = expected;
   }

   @Override
   public final Object apply(Object existing, Object candidate) {
      existing = candidate;
      if (!Arrays.equals((byte[])candidate, this.expected)) {
         existing = this.expected;
      }

      return existing;
   }
}
