package unnamed;

/** Says which message classes it describes, and their field layout. */
public interface ConfigSerializer {
    boolean isSupported(Class type);

    RawMessageInfo2 messageInfoFor(Class type);
}
