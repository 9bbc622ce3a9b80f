package unnamed;

/** A key: its parameters and the id that its outputs must carry (null when none). */
public abstract class KeyBase {
    public abstract PrimitiveSet getStatus();

    public abstract Integer getPriority();
}
