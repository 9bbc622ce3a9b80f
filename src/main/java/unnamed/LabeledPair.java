package unnamed;

/** Two values (kotlin's Pair under the name the callers use). */
public final class LabeledPair {
    public final Object first;
    public final Object second;

    public LabeledPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
