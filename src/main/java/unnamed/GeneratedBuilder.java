/*
 * A ForwardingBase over a GeneratedMessageLite that adds only a constructor.
 */
package unnamed;

public final class GeneratedBuilder extends ForwardingBase {
    public GeneratedBuilder(GeneratedMessageLite delegate) {
        super(delegate);
    }
}
