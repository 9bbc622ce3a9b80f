package unnamed;

/** A state holding one payload (TaskCallable mode 2). */
public final class PayloadState {
    public final Object payload;

    public PayloadState(Object payload) {
        this.payload = payload;
    }
}
