package unnamed;

public final class DelegatingChannel extends ProtoLiteBase {
    /**
     * Adds nothing to ProtoLiteBase and passes the argument straight to its constructor.
     */
    public DelegatingChannel(ll2 m) {
        super(m);
    }
}
