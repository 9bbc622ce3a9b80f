package unnamed;

/** Gives a message class's schema. */
public interface SchemaSource {
    RawMessageInfo2 schemaFor(Class type);
}
