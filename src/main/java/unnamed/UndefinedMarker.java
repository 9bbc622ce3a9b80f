package unnamed;

/**
 * A named marker object, compared by identity, that stands for "no value set" (NO_OWNER, NO_STATE).
 */
public final class UndefinedMarker {
    public final String name;
    public final int kind;

    public UndefinedMarker(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }
}
