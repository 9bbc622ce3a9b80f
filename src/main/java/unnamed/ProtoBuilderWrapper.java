package unnamed;

public final class ProtoBuilderWrapper extends ProtoLiteBase {
    public ProtoBuilderWrapper(ProtoLite defaultInstanceForType) {
        super(defaultInstanceForType);
    }
}
