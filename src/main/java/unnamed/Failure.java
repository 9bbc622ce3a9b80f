package unnamed;

/** A caught error kept as a value (kotlin's Result failure under the name the callers use). */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
