/*
 * A protobuf-lite message that holds a text string plus a oneof value, which may be a long,
 * boolean, double, string or bytes. valueCase_ records which value setter ran last, from 1 to 5,
 * or 0 when none has. Each getter returns the stored value only when the case matches and a type
 * default otherwise. dynamicMethod serves the runtime's requests for the initialized flag, message
 * info, a new instance, a builder, the default instance or the lazily created parser.
 */
package unnamed;

public final class ValueProto extends GeneratedMessageLite {
    /**
     * Created on first request in dynamicMethod; volatile so the unlocked read there sees a fully
     * built parser.
     */
    private static volatile Parser PARSER;
    private static final ValueProto DEFAULT_INSTANCE;
    private int bitField0_;
    private Object value;
    /**
     * 0 means no value is set. Each setter overwrites both value and case, so only the last value
     * set survives.
     */
    private int valueCase_ = 0;
    private String text_ = "";

    static {
        ValueProto messageLite = new ValueProto();
        DEFAULT_INSTANCE = messageLite;
        // Registering the default instance lets the runtime find it for this class.
        GeneratedMessageLite.registerDefaultInstance(ValueProto.class, messageLite);
    }

    public static ValueProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageSender newBuilder() {
        // Builders start from the shared default instance.
        return (MessageSender) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setText(String str) {
        // getClass forces a NullPointerException on null input before any field changes.
        str.getClass();
        // Bit 0 records that text was set explicitly, even when it was set to an empty string.
        this.bitField0_ |= 1;
        this.text_ = str;
    }

    public final void setLongValue(long j) {
        this.valueCase_ = 1;
        this.value = Long.valueOf(j);
    }

    public final void setBoolValue(boolean z) {
        this.valueCase_ = 2;
        this.value = Boolean.valueOf(z);
    }

    public final void setDoubleValue(double d) {
        this.valueCase_ = 3;
        this.value = Double.valueOf(d);
    }

    public final void setStringValue(String str) {
        str.getClass();
        this.valueCase_ = 4;
        this.value = str;
    }

    public final void setBytesValue(ByteString byteBlock) {
        byteBlock.getClass();
        this.valueCase_ = 5;
        this.value = byteBlock;
    }

    /**
     * Maps the stored case to a kind number: cases 1 to 5 pass through unchanged, an unset case of
     * 0 maps to 6, and any other value maps to 0.
     */
    public final int getKindCase() {
        switch (this.valueCase_) {
            case 0:
                return 6;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    @Override // unnamed.GeneratedMessageLite
    public final Object dynamicMethod(int i) {
        // i is shifted down by one, so i of 1 returns the initialized flag, 3 the message info, 4
        // a new instance, 5 a builder, 6 the default instance and 7 the parser. Every other value,
        // 2 included, throws a NullPointerException.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 != 5) {
                        if (i2 == 6) {
                            Parser messageParser = PARSER;
                            if (messageParser == null) {
                                // The value is read again under the class lock, so two threads
                                // racing past the first check still end up sharing one parser.
                                synchronized (ValueProto.class) {
                                    messageParser = PARSER;
                                    if (messageParser == null) {
                                        messageParser = new ProtoParserImpl();
                                        PARSER = messageParser;
                                    }
                                }
                            }
                            return messageParser;
                        }
                        throw null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new MessageSender(DEFAULT_INSTANCE);
            }
            return new ValueProto();
        }
        Object[] objArr = {"", "", "", ""};
        ValueProto defaultInstance = DEFAULT_INSTANCE;
        return new RawMessageInfo2(defaultInstance, "", objArr);
    }

    public final String getText() {
        return this.text_;
    }

    public final long getLongValue() {
        // Example: after setBoolValue(true) the case is 2, so this returns 0 instead of casting
        // the Boolean.
        if (this.valueCase_ == 1) {
            return ((Long) this.value).longValue();
        }
        return 0L;
    }

    public final boolean getBoolValue() {
        if (this.valueCase_ == 2) {
            return ((Boolean) this.value).booleanValue();
        }
        return false;
    }

    public final double getDoubleValue() {
        if (this.valueCase_ == 3) {
            return ((Double) this.value).doubleValue();
        }
        return 0.0d;
    }

    public final String getStringValue() {
        if (this.valueCase_ == 4) {
            return (String) this.value;
        }
        return "";
    }

    public final ByteString getBytesValue() {
        if (this.valueCase_ == 5) {
            return (ByteString) this.value;
        }
        // A value of another kind, or no value at all, yields the empty ByteString rather than
        // null.
        return ByteString.EMPTY;
    }
}
