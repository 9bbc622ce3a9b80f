/*
 * Protobuf-lite message holding a major and a minor version number. A shared default instance is
 * registered at class load, and parseFrom, newBuilder and dynamicMethod all start from it.
 * dynamicMethod maps each request through ValueOrdinalMap to create an instance or builder, return
 * message info or the default instance, or supply the parser.
 */
package unnamed;

public final class VersionMessage extends GeneratedMessageLite {
	private static final VersionMessage DEFAULT_INSTANCE;
	private static volatile Parser defaultParser;
	private int majorVersion_;
	private int minorVersion_;

	static {
		VersionMessage versionMessage = new VersionMessage();
		DEFAULT_INSTANCE = versionMessage;
		GeneratedMessageLite.registerDefaultInstance(VersionMessage.class, versionMessage);
	}

	public static VersionMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws MessageParseException {
		return (VersionMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
	}

	/**
	 * Writes the field directly on the given message.
	 */
	public static void setMajorVersion(VersionMessage versionMessage, int i) {
		versionMessage.majorVersion_ = i;
	}

	public static LiteMessageBuilder newBuilder() {
		return (LiteMessageBuilder) DEFAULT_INSTANCE.createBuilder();
	}

	@Override
	public final Object dynamicMethod(int methodToInvoke) {
		// Requests are numbered from 1, hence the subtraction before the lookup.
		switch (ValueOrdinalMap.ordinalMap[methodToInvoke - 1]) {
			case 1:
				return new VersionMessage();
			case 2:
				return new LiteMessageBuilder(DEFAULT_INSTANCE);
			case 3:
				return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", ""});
			case 4:
				return DEFAULT_INSTANCE;
			case 5:
				// Double-checked locking on the volatile field creates at most one parser even
				// when several threads ask at once.
				Parser parser = defaultParser;
				if (parser == null) {
					synchronized (VersionMessage.class) {
						parser = defaultParser;
						if (parser == null) {
							parser = new ProtoParserImpl();
							defaultParser = parser;
						}
					}
				}
				return parser;
			case 6:
				return (byte) 1;
			default:
				throw null;
		}
	}

	public final int getMajorVersion() {
		return majorVersion_;
	}

	public final int getMinorVersion() {
		return minorVersion_;
	}
}
