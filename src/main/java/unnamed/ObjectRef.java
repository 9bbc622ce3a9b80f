package unnamed;

/** A value shared by a dialog's listeners. */
public final class ObjectRef {
    public Object value;
}
