package unnamed;

/** The dispatcher a SuspendContinuation keeps; its callers use no member of it. */
public interface Dispatcher {
}
