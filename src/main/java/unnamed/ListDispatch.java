package unnamed;

/** Where a session's Crashlytics keys go: the writer and the session id. */
public final class ListDispatch {
    public final MessageWriter2 writer;
    public final String name;

    public ListDispatch(MessageWriter2 writer, String name) {
        this.writer = writer;
        this.name = name;
    }
}
