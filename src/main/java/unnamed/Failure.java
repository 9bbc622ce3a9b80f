package unnamed;

/** kotlin's Result failure: the thrown exception kept as a value. */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
