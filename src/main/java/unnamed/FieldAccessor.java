package unnamed;

/** A schema's new-instance part; lite messages make their own through dynamicMethod. */
public final class FieldAccessor {
}
