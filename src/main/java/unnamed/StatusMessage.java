/*
 * A lite protobuf message holding two ints, a state enum number and a value, built around one
 * shared default instance that is registered when the class loads. dynamicMethod answers the
 * runtime's requests for new instances, builders, message info, the default instance and the
 * parser.
 */
package unnamed;

public final class StatusMessage extends GeneratedMessageLite {
    private static volatile Parser PARSER;
    private static final StatusMessage DEFAULT_INSTANCE = new StatusMessage();
    /**
     * Stored as the raw number so values that StateEnum does not know survive parsing, and
     * getState maps them.
     */
    private int state_;
    private int value_;

    static {
        GeneratedMessageLite.registerDefaultInstance(StatusMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Changes the given message in place.
     */
    public static void setValue(StatusMessage message, int value) {
        message.value_ = value;
    }

    public static void setState(StatusMessage message, StateEnum state) {
        message.state_ = state.getNumber();
    }

    public static GeneratedBuilder newBuilder() {
        return (GeneratedBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static StatusMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The request code is remapped through the switch table before dispatch, and the table is
        // indexed from code 1.
        switch (ValueKindSwitchMap.mapping[i - 1]) {
            case 1:
                return new StatusMessage();
            case 2:
                return new GeneratedBuilder(DEFAULT_INSTANCE);
            case 3:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser parser = PARSER;
                // PARSER is created with double-checked locking. Because it is volatile, a thread
                // outside the lock sees either null or a fully built parser, and only one parser
                // is ever stored.
                if (parser == null) {
                    synchronized (StatusMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtoParserImpl();
                            PARSER = parser;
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

    public final int getValue() {
        return this.value_;
    }

    public final StateEnum getState() {
        StateEnum state = StateEnum.forNumber(this.state_);
        // Numbers with no matching constant read as UNRECOGNIZED instead of null.
        return state == null ? StateEnum.UNRECOGNIZED : state;
    }
}
