package unnamed;

/** Decides whether a throwable has been handled. */
public abstract class ThrowableHandler {
    public abstract boolean isHandled(Throwable t);
}
