/*
 * Adds nothing of its own; it passes the given GeneratedMessageLite to the ForwardingBase
 * constructor.
 */
package unnamed;

public final class LiteMessageAdapter extends ForwardingBase {
    public LiteMessageAdapter(final GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
