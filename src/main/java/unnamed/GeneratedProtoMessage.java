package unnamed;

/** A lite message with a single shared default instance. */
public final class GeneratedProtoMessage extends GeneratedMessageLite {
  private static final GeneratedProtoMessage DEFAULT_INSTANCE = new GeneratedProtoMessage();

  static {
    registerDefaultInstance(GeneratedProtoMessage.class, DEFAULT_INSTANCE);
  }

  public static void parseFrom(
      ByteString data, ExtensionRegistryLite extensionRegistry)
          throws MessageParseException {
    GeneratedProtoMessage message =
        (GeneratedProtoMessage) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static GeneratedProtoMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /** Performs the message operation selected by {@code method}. */
  @Override
  public final Object dynamicMethod(int method) {
    // method is 1-based and is mapped through ActionSwitchMap.ordinalMap. A method of 0 or past the
    // table throws ArrayIndexOutOfBoundsException.
    switch (ActionSwitchMap.ordinalMap[method - 1]) {
      case 1:
        return new GeneratedProtoMessage();
      case 2:
        return new DelegatingChannel(DEFAULT_INSTANCE);
      case 6:
        // Case 6 answers with the byte 1.
        return (byte) 1;
      case 3:
        return new RawMessageInfo2(DEFAULT_INSTANCE, "\0\0", null);
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        // Double-checked lazy creation. PARSER is volatile and is read again under the class lock,
        // so only one parser is ever published.
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (GeneratedProtoMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new ProtoParserImpl();
              PARSER = parser;
            }
          }
        }
        return parser;
      default:
        // Any other case ends in NullPointerException.
        throw null;
    }
  }

  private static volatile Parser PARSER;
}
