/*
 * Final subclass of ForwardingBase whose constructor hands a GeneratedMessageLite delegate to the
 * superclass.
 */
package unnamed;

public final class ForwardingWrapper2 extends ForwardingBase {
    public ForwardingWrapper2(GeneratedMessageLite delegate) {
        super(delegate);
    }
}
