package unnamed;

/** The lookup that found nothing. */
public final class Lookups {
    public static final LookupResult EMPTY = new LookupResult() {
    };

    private Lookups() {
    }
}
