package unnamed;

/** Whether a key's output starts with its key-id prefix. */
public final class OwnerToken {
    public static final OwnerToken PREFIXED = new OwnerToken("TINK");
    public static final OwnerToken UNPREFIXED = new OwnerToken("NO_PREFIX");
    public final String name;

    public OwnerToken(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
