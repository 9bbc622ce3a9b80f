/*
 * Immutable value that pairs a Dependency with a retain flag and can serve as a hash key.
 */
package unnamed;

public final class KeyFlagPair {
    public final Dependency key;
    public final boolean shouldRetain;

    public KeyFlagPair(Dependency dependency, boolean z) {
        this.key = dependency;
        this.shouldRetain = z;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof KeyFlagPair) {
            KeyFlagPair keyFlagPair = (KeyFlagPair) obj;
            if (keyFlagPair.key.equals(this.key) && keyFlagPair.shouldRetain == this.shouldRetain) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // The hash uses the same two fields that equals compares, so equal pairs hash alike. A
        // null key makes both methods throw NullPointerException.
        return ((this.key.hashCode() ^ 1000003) * 1000003) ^ Boolean.valueOf(this.shouldRetain).hashCode();
    }
}
