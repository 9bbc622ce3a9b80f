/*
 * An immutable protobuf-lite style message holding a timestamp, a values map, a name, payload
 * bytes and a label. A static block creates and registers a shared default instance. parseFrom
 * builds a mutable instance from that default, merges the input through the schema and makes it
 * immutable, converting failures into MessageParseException. dynamicMethod answers the runtime's
 * numbered requests, including a lazily created shared parser.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class SettingsMessage2 extends GeneratedMessageLite {
    private static volatile Parser parser;
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    private int bitField;
    private long timestamp_;
    private MutabilityAwareMap values_ = MutabilityAwareMap.EMPTY_MAP;
    private String name_ = "";
    private ByteString payload_ = ByteString.EMPTY;
    private String label_ = "";

    static {
        SettingsMessage2 settingsMessage2 = new SettingsMessage2();
        DEFAULT_INSTANCE = settingsMessage2;
        registerDefaultInstance(SettingsMessage2.class, settingsMessage2);
    }

    public static SettingsMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsMessage2 parseFrom(ProtoReader reader, ExtensionRegistryLite registry) throws MessageParseException {
        GeneratedMessageLite settingsMessage2 = DEFAULT_INSTANCE.newMutableInstance();
        try {
            MessageSchema schema = SchemaRegistry.INSTANCE.schemaFor(settingsMessage2.getClass());
            // Reuses the reader's existing CodedReader wrapper when it has one, and otherwise
            // wraps the reader in a new one.
            int i = reader.wrapper == null ? 1 : 0;
            CodedReader codedReader = reader.wrapper;
            if (i != 0) {
                codedReader = new CodedReader(reader);
            }
            schema.mergeFrom(settingsMessage2, codedReader, registry);
            schema.makeImmutable(settingsMessage2);
        } catch (MessageParseException e) {
            // Truncated parse errors are rethrown as a new exception wrapping the original. Other
            // parse errors are rethrown unchanged.
            if (e.truncated) {
                throw new MessageParseException(e.getMessage(), e);
            }
            throw e;
        } catch (UninitializedMessageError e2) {
            throw e2.asParseException();
        } catch (IOException e3) {
            // An IOException whose cause is a parse error is unwrapped to that cause; any other
            // IOException is wrapped in a new parse exception.
            if (e3.getCause() instanceof MessageParseException) {
                throw ((MessageParseException) e3.getCause());
            }
            throw new MessageParseException(e3.getMessage(), e3);
        } catch (RuntimeException e4) {
            // Runtime exceptions are unwrapped the same way, but those without a parse-error cause
            // propagate unchanged.
            if (e4.getCause() instanceof MessageParseException) {
                throw ((MessageParseException) e4.getCause());
            }
            throw e4;
        }
        // The initialization check runs only after a successful merge, on the already-immutable
        // message.
        checkMessageInitialized(settingsMessage2);
        return (SettingsMessage2) settingsMessage2;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Request numbers are 1-based. After subtracting 1: 0 returns the byte 1, 2 returns the
        // message info, 3 a new instance, 4 a builder, 5 the default instance and 6 the parser.
        // Any other value, including 1, throws.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i2 == 2) {
            Object[] objArr = new Object[]{"", "", "", "", "", "", ValuesEntryHolder.defaultEntry};
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", objArr);
        } else if (i2 == 3) {
            return new SettingsMessage2();
        } else {
            Parser created;
            if (i2 == 4) {
                return new GeneratedBuilder(DEFAULT_INSTANCE);
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            if (i2 != 6) {
                throw null;
            }
            // Double-checked locking on the volatile field: it is read once without the lock and
            // again inside it, so racing threads create only one ProtoParserImpl.
            Parser current = parser;
            if (current == null) {
                synchronized (SettingsMessage2.class) {
                    created = parser;
                    if (created == null) {
                        created = new ProtoParserImpl();
                        parser = created;
                    }
                }
                current = created;
            }
            return current;
        }
    }

    public final String getName() {
        return this.name_;
    }

    public final ByteString getPayload() {
        return this.payload_;
    }

    public final String getLabel() {
        return this.label_;
    }

    public final long getTimestamp() {
        return this.timestamp_;
    }

    public final int getValuesCount() {
        return this.values_.size();
    }

    /**
     * Callers get a read-only view over the stored map.
     */
    public final Map getValues() {
        return Collections.unmodifiableMap(this.values_);
    }
}
