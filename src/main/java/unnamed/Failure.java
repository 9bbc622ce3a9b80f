package unnamed;

/** A caught failure kept as a value (kotlin's Result.Failure under the name the callers use). */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
