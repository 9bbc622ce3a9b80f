/*
 * Maps a message class to its MessageSchema, building each schema once and caching it in a
 * ConcurrentHashMap. schemaFor checks the class against the two generated base classes and fetches
 * its RawMessageInfo2 from the factory's provider. It then picks a construction path from the info
 * flags and from whether the class is lite. Two threads may both build a schema for one class, but
 * putIfAbsent makes both return whichever instance was stored first.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    /**
     * Keyed by message Class, with the built MessageSchema as value.
     */
    public final ConcurrentHashMap schemaCache;
    public final MessageInfoFactory factory;

    public SchemaRegistry() {
        this.schemaCache = new ConcurrentHashMap();
        this.factory = new MessageInfoFactory(1);
    }

    /**
     * Builds the schema on first request and caches it. Paths that report through Assert or
     * ProtoLog return null if those calls return.
     */
    public final MessageSchema schemaFor(Class messageType) {
        MessageSchema decorateSchemaWithInterceptors;
        java.util.Objects.requireNonNull(messageType, "messageType");
        // A cached schema is returned at once, with no validation or building.
        MessageSchema decorateSchemaWithInterceptors2 = (MessageSchema) this.schemaCache.get(messageType);
        if (decorateSchemaWithInterceptors2 == null) {
            MessageInfoFactory messageInfoFactory = this.factory;
            messageInfoFactory.getClass();
            Class cls = ProtoLibrary.generatedBaseClass;
            // A class passes if it extends GeneratedMessageLite or the other generated base; when that
            // base class is not loaded, only the first check applies.
            if (!GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                Class<?> cls2 = ProtoLibrary.generatedBaseClass;
                if (cls2 != null && !cls2.isAssignableFrom(messageType)) {
                    Assert.fail("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                    return null;
                }
            }
            // The provider is cast to MessageInfoFactoryProvider, so a provider of any other type
            // throws ClassCastException here.
            RawMessageInfo2 messageInfo = ((MessageInfoFactoryProvider) messageInfoFactory.provider).messageInfoFor(messageType);
            int i = messageInfo.flags;
            // With flag bit 2 set, the schema is a MessageSchemaImpl wrapped around the default
            // instance; otherwise MessageSchemaFactory builds a field-by-field schema from the
            // accessor, map codec, factory, serializer and extension schema.
            if ((i & 2) == 2) {
                if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                    decorateSchemaWithInterceptors = new MessageSchemaImpl(ProtoLibrary.liteFactory, ProtoRuntime.liteSerializer, messageInfo.defaultInstance);
                } else {
                    ProtoFactory protoFactory = ProtoLibrary.generatedFactory;
                    ProtoSerializer protoSerializer = ProtoRuntime.generatedSerializer;
                    // Only the non-lite branches need generatedSerializer to be non-null, and they
                    // report through Assert when it is missing.
                    if (protoSerializer == null) {
                        Assert.invalid("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    decorateSchemaWithInterceptors = new MessageSchemaImpl(protoFactory, protoSerializer, messageInfo.defaultInstance);
                }
            } else if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                FieldAccessor fieldAccessor = FieldAccessorMain.liteAccessor;
                MapEntryCodec mapEntryCodec = MapEntryCodecMain.liteMapCodec;
                ProtoFactory protoFactory = ProtoLibrary.liteFactory;
                // Syntax ordinal 1 gets no serializer, and any other syntax gets the lite
                // serializer.
                ProtoSerializer protoSerializer = EnumUtils.ordinalOf(messageInfo.syntax()) == 1 ? null : ProtoRuntime.liteSerializer;
                ExtensionSchema extensionSchema = ExtensionSchemaMain.liteExtensions;
                if (!(messageInfo instanceof RawMessageInfo2)) {
                    int[] iArr = MessageSchemaFactory.checkFields;
                    ProtoLog.unsupported();
                    return null;
                }
                decorateSchemaWithInterceptors = MessageSchemaFactory.newSchema(messageInfo, fieldAccessor, mapEntryCodec, protoFactory, protoSerializer, extensionSchema);
            } else {
                FieldAccessor fieldAccessor2 = FieldAccessorMain.generatedAccessor;
                MapEntryCodec mapEntryCodec2 = MapEntryCodecMain.generatedMapCodec;
                ProtoFactory protoFactory2 = ProtoLibrary.generatedFactory;
                ProtoSerializer protoSerializer2;
                // Follows the same syntax rule as the lite branch, but a missing generated
                // serializer is reported instead of being passed as null.
                if (EnumUtils.ordinalOf(messageInfo.syntax()) != 1) {
                    protoSerializer2 = ProtoRuntime.generatedSerializer;
                    if (protoSerializer2 == null) {
                        Assert.invalid("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                } else {
                    protoSerializer2 = null;
                }
                ExtensionSchema extensionSchema2 = ExtensionSchemaMain.generatedExtensions;
                if (!(messageInfo instanceof RawMessageInfo2)) {
                    int[] iArr2 = MessageSchemaFactory.checkFields;
                    ProtoLog.unsupported();
                    return null;
                }
                decorateSchemaWithInterceptors = MessageSchemaFactory.newSchema(messageInfo, fieldAccessor2, mapEntryCodec2, protoFactory2, protoSerializer2, extensionSchema2);
            }
            MessageSchema decorateSchemaWithInterceptors3 = decorateSchemaWithInterceptors;
            // putIfAbsent returns the schema another thread stored first, if any; that one is
            // returned and this build is dropped, so all callers share one instance per class.
            decorateSchemaWithInterceptors2 = (MessageSchema) this.schemaCache.putIfAbsent(messageType, decorateSchemaWithInterceptors3);
            if (decorateSchemaWithInterceptors2 == null) {
                return decorateSchemaWithInterceptors3;
            }
        }
        return decorateSchemaWithInterceptors2;
    }
}
