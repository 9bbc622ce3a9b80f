package unnamed;

/** A small object whose role is chosen by kind. Kind 7 is PruneForest's never-prune test. */
public final class SetFactory {
    public final int kind;

    public SetFactory(int kind) {
        this.kind = kind;
    }
}
