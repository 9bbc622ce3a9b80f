package unnamed;

public final class LiteMessageAdapter extends ProtoLiteBase {
    public LiteMessageAdapter(final GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
