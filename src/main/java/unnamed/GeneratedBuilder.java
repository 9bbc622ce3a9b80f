package unnamed;

public final class GeneratedBuilder extends ForwardingBase {
    public GeneratedBuilder(Delegate delegate) {
        super(delegate);
    }
}
