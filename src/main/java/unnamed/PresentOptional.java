/*
 * Optional that always holds a value: get and orNull both return it, and isPresent is true. equals
 * and hashCode delegate to the value, so it must be non-null for them.
 */
package unnamed;

public final class PresentOptional extends OptionalBase {
   public final Object value;

   public PresentOptional(Object value) {
      this.value = value;
   }

   @Override
   public final Object get() {
      return this.value;
   }

   @Override
   public final boolean isPresent() {
      return true;
   }

   @Override
   public final Object orNull() {
      return this.value;
   }

   @Override
   public final boolean equals(Object obj) {
      if(obj instanceof PresentOptional) {
         PresentOptional other = (PresentOptional)obj;
         return this.value.equals(other.value);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.value.hashCode() + 1502476572;
   }

   @Override
   public final String toString() {
      String text = String.valueOf(this.value);
      // 13 is the length of "Optional.of(" plus ")", so the builder never grows; for the value "x"
      // the result is "Optional.of(x)".
      StringBuilder builder = new StringBuilder(text.length() + 13);
      builder.append("Optional.of(");
      builder.append(text);
      builder.append(")");
      return builder.toString();
   }
}
