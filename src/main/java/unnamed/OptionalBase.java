package unnamed;

/** An optional value: present holds one, absent holds none. */
public abstract class OptionalBase {
    public abstract Object get();

    public abstract boolean isPresent();

    /** The value, or null when absent. */
    public abstract Object orNull();
}
