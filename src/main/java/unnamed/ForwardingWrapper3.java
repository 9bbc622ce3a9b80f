/*
 * Passes a GeneratedMessageLite source unchanged to ForwardingBase, adding no behaviour.
 */
package unnamed;

public final class ForwardingWrapper3 extends ForwardingBase {
    public ForwardingWrapper3(GeneratedMessageLite source) {
        super(source);
    }
}
