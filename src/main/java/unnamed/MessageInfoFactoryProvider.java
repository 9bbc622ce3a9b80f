package unnamed;

/** Message info of the lite messages: each class's default instance builds its own. */
public final class MessageInfoFactoryProvider {
    public RawMessageInfo2 messageInfoFor(Class type) {
        GeneratedMessageLite defaultInstance = GeneratedMessageLite.defaultInstanceFor(type);
        return (RawMessageInfo2) defaultInstance.dynamicMethod(MethodKinds.BUILD_MESSAGE_INFO.ordinal() + 1);
    }
}
