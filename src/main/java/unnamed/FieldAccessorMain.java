package unnamed;

/** The new-instance parts of schemas; the full runtime's is null, as that runtime is absent. */
public final class FieldAccessorMain {
    public static final FieldAccessor liteAccessor = new FieldAccessor();
    public static final FieldAccessor generatedAccessor = null;
}
