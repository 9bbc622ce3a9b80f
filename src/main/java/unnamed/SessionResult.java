package unnamed;

/** The payload of a PayloadState, as TaskCallable mode 2 answers it. */
public final class SessionResult {
    public final Object payload;

    public SessionResult(Object payload) {
        this.payload = payload;
    }
}
