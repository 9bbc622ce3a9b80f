package unnamed;

/** A part bound to the object it belongs to (tracker), chosen by kind; 20 is a ComponentBuilder's. */
public final class ComponentHolder3 {
    public final Object tracker;
    public final int kind;

    public ComponentHolder3(Object tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }
}
