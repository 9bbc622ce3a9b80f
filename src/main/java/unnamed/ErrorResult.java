/*
 * A ResultBase that holds a failure's Throwable; it passes Integer.MAX_VALUE to the base
 * constructor.
 */
package unnamed;

public final class ErrorResult extends ResultBase {

   public final Throwable throwable;


   public ErrorResult(Throwable throwable){
      super(Integer.MAX_VALUE);
      // A null throwable throws NullPointerException before anything is stored.
      throwable.getClass();
      this.throwable = throwable;
   }
}
