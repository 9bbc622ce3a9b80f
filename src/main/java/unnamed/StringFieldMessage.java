package unnamed;

/** A lite message of one string field, built through StringFieldPresenter. */
public final class StringFieldMessage extends GeneratedMessageLite {
    private static final StringFieldMessage DEFAULT_INSTANCE = new StringFieldMessage();
    private String value_ = "";

    static {
        registerDefaultInstance(StringFieldMessage.class, DEFAULT_INSTANCE);
    }

    public final String getValue() {
        return this.value_;
    }

    public final void setValue(String value) {
        value.getClass();
        this.value_ = value;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (MethodKinds.values()[method - 1]) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case BUILD_MESSAGE_INFO:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"value_"});
            case NEW_MUTABLE_INSTANCE:
                return new StringFieldMessage();
            case NEW_BUILDER:
                return new StringFieldPresenter(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                return new ProtoParserImpl();
            default:
                return null;
        }
    }
}
