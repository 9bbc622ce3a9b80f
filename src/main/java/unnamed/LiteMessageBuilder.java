package unnamed;

/**
 * Adds no behavior of its own; everything comes from ProtoLiteBase around the message.
 */
public final class LiteMessageBuilder extends ProtoLiteBase {
  public LiteMessageBuilder(LiteMessage message) {
    super(message);
  }
}
