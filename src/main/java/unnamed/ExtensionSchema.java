package unnamed;

/** A schema's map-field part; lite map fields are MutabilityAwareMaps. */
public final class ExtensionSchema {
}
