/*
 * Named constants that compare by identity, since equals is not overridden. toString returns the
 * name given at construction.
 */
package unnamed;

public final class PrefixVariant {
    public static final PrefixVariant TINK = new PrefixVariant("TINK");
    public static final PrefixVariant CRUNCHY = new PrefixVariant("CRUNCHY");
    public static final PrefixVariant NO_PREFIX = new PrefixVariant("NO_PREFIX");
    public final String name;

    public PrefixVariant(String str) {
        this.name = str;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
