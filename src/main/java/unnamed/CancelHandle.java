package unnamed;

/** Undoes a registration. */
public interface CancelHandle {
    void cancel();
}
