package unnamed;

/** The map-field parts of schemas; the full runtime's is null, as that runtime is absent. */
public final class ExtensionSchemaMain {
    public static final ExtensionSchema liteExtensions = new ExtensionSchema();
    public static final ExtensionSchema generatedExtensions = null;
}
