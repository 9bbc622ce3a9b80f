package unnamed;

/**
 * Adds nothing to ProtoLiteBase and passes the argument straight to its constructor.
 */
public final class DelegatingConnection extends ProtoLiteBase {
    public DelegatingConnection(ll2 m) {
        super(m);
    }
}
