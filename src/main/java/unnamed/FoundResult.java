package unnamed;

/** A lookup that found its value. */
public final class FoundResult implements LookupResult {
    public final Object value;

    public FoundResult(Object value) {
        this.value = value;
    }
}
