/*
 * A StatusBase carrying a single int code that is set once at construction.
 */
package unnamed;

public final class ErrorCode extends StatusBase {
   public final int code;

   public ErrorCode(int code) {
      super();
      this.code = code;
   }
}
