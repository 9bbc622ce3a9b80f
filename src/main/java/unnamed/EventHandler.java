package unnamed;

/** The handler a ClassHandlerPair binds to a class. */
public interface EventHandler {
}
