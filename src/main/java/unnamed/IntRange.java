package unnamed;

/** from..to ascending (kotlin's IntRange). */
public final class IntRange extends IntProgression {
    public IntRange(int from, int to, int step) {
        super(from, to, step);
    }
}
