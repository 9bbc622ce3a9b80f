package unnamed;

public final class DefaultWrapper extends sk0 {

   public DefaultWrapper(wk0 message) {
      super(message);
   }
}
