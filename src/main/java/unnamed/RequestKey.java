/*
 * Pairs a non-null Target with an int code; since equals is not overridden, two keys are equal
 * only when they are the same object.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class RequestKey {
   public final Target target;
   public final int code;

   public RequestKey(Target target, int code) {
      Preconditions.checkNotNull((Object) target);
      this.target = target;
      this.code = code;
   }
}
