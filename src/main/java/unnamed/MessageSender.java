/*
 * Sets the text of the wrapped ValueProto, calling copyOnWrite first before the mutation.
 */
package unnamed;

public final class MessageSender extends ForwardingBase {
    public final void sendMessage(String data) {
        copyOnWrite();
        ((ValueProto) this.instance).setText(data);
    }

    public MessageSender(GeneratedMessageLite delegate) {
        super(delegate);
    }
}
