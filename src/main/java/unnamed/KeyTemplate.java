package unnamed;

/** Describes a key to generate: its type and parameters (PrimitiveFactory2 builds from it). */
public final class KeyTemplate {
}
