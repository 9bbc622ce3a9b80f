package unnamed;

public final class RequestKey {
   public final Target target;
   public final int code;

   public RequestKey(Target target, int code) {
      ExceptionHandlers.checkNotNull((Object) target);
      this.target = target;
      this.code = code;
   }
}
