package unnamed;

/** The extension parts of schemas; the full runtime's is null, as that runtime is absent. */
public final class ProtoRuntime {
    public static final ProtoSerializer liteSerializer = new ProtoSerializer();
    public static final ProtoSerializer generatedSerializer = null;
}
