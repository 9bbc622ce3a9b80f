package unnamed;

/** Holds one component value for the providers built on it. */
public final class ComponentHolder {
    public final Object value;

    public ComponentHolder(Object value) {
        this.value = value;
    }
}
