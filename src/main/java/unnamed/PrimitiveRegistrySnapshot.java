package unnamed;

import java.util.Map;

/** A built registry of primitive constructors and enum mappings (a builder copies it to extend it). */
public final class PrimitiveRegistrySnapshot {
    public final Map constructors;
    public final Map enumMappings;

    public PrimitiveRegistrySnapshot(Map constructors, Map enumMappings) {
        this.constructors = constructors;
        this.enumMappings = enumMappings;
    }
}
