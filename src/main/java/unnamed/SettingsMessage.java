/*
 * Protobuf-lite message with five int fields and a bitField0_ word. The constructor sets non-zero
 * defaults, and the default instance built at class load carries them. dynamicMethod answers
 * requests by code with a shared parser, the default instance, a ForwardingWrapper2 around it, a
 * fresh instance, a RawMessageInfo2 for the default instance, or a byte 1.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessageLite {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int backoffSeconds_;
    private int batchSize_;
    private int bitField0_;
    private int pollIntervalSeconds_;
    private int retryLimit_;
    private int timeoutSeconds_;
    private static volatile Parser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE = new SettingsMessage());
    }

    public SettingsMessage() {
        this.retryLimit_ = 14;
        this.batchSize_ = 11;
        this.timeoutSeconds_ = 60;
        this.pollIntervalSeconds_ = 13;
        this.backoffSeconds_ = 11;
    }

    @Override
    public final Object dynamicMethod(final int i) {
        // Cases use i - 1, so code 7 returns the parser and code 1 returns byte 1; code 2 and
        // unknown codes reach throw null, a NullPointerException.
        switch (i - 1) {
            case 6: {
                Parser messageParser;
                // The parser is created lazily with double-checked locking on the volatile PARSER,
                // so concurrent callers share one instance.
                if ((messageParser = SettingsMessage.PARSER) == null) {
                    synchronized (SettingsMessage.class) {
                        messageParser = SettingsMessage.PARSER;
                        if (messageParser == null) {
                            messageParser = new ProtoParserImpl();
                            SettingsMessage.PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            }
            case 5: {
                return SettingsMessage.DEFAULT_INSTANCE;
            }
            case 4: {
                return new ForwardingWrapper2(SettingsMessage.DEFAULT_INSTANCE);
            }
            case 3: {
                return new SettingsMessage();
            }
            case 2: {
                return new RawMessageInfo2(SettingsMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "", "" });
            }
            case 0: {
                return (byte)1;
            }
            default: {
                throw null;
            }
        }
    }
}
