package unnamed;

/**
 * Adds no behavior of its own; everything comes from ForwardingBase around the message.
 */
public final class LiteMessageBuilder extends ForwardingBase {
  public LiteMessageBuilder(GeneratedMessageLite message) {
    super(message);
  }
}
