package unnamed;

public final class ErrorResult extends ResultBase {

   public final Throwable throwable;


   public ErrorResult(Throwable throwable){
      throwable.getClass();
      super(Integer.MAX_VALUE);
      this.throwable = throwable;
   }
}
