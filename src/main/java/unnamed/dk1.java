package unnamed;

/** A change listener of an owner, of one kind: told when a position or a count changes. */
public abstract class dk1 {
    public final Object owner;
    public final int kind;

    public dk1(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public abstract void notifyPositionChanged(int position);

    public abstract void notifyCountChanged(int count);
}
