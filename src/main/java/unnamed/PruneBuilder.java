package unnamed;

/**
 * A small object whose role is chosen by kind. Kind 11 is the scroll feedback of platforms
 * without one, which gives none.
 */
public final class PruneBuilder implements ScrollFeedback {
    public final int kind;

    public PruneBuilder(int kind) {
        this.kind = kind;
    }
}
