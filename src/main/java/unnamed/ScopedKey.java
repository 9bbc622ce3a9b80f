/*
 * A key made of a name and a scope that is always KeyScope.DEFAULT. It is compared and hashed on
 * both parts.
 */
package unnamed;

public final class ScopedKey {
    public final KeyScope scope = KeyScope.DEFAULT;
    public final String name;

    public ScopedKey(String str) {
        this.name = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ScopedKey) {
            ScopedKey other = (ScopedKey) obj;
            // The name must be non-null, because equals and hashCode both call methods on it.
            if (this.scope.equals(other.scope) && this.name.equals(other.name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.scope.hashCode();
        return this.name.hashCode() ^ hashCode;
    }
}
