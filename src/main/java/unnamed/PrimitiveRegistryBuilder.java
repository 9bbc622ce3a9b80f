/*
 * A mutable builder that copies the constructor and enum maps from a PrimitiveRegistrySnapshot and
 * accepts new entries. build turns them into a new snapshot whose maps are unmodifiable views.
 * Constructor registration refuses to replace an existing key with a different creator, while enum
 * registration overwrites freely.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public final class PrimitiveRegistryBuilder {
    public HashMap primitiveConstructors;
    public HashMap enumsByValue;

    public PrimitiveRegistryBuilder(PrimitiveRegistrySnapshot snapshot) {
        this.primitiveConstructors = new HashMap<>(snapshot.constructors);
        this.enumsByValue = new HashMap<>(snapshot.enumMappings);
    }

    public PrimitiveRegistrySnapshot build() {
        return new PrimitiveRegistrySnapshot(Collections.unmodifiableMap(this.primitiveConstructors), Collections.unmodifiableMap(this.enumsByValue));
    }

    public void registerEnum(Enum enumValue, Object obj) {
        // Stores enumValue→obj in primitiveConstructors and obj→enumValue in enumsByValue. A
        // repeated key silently replaces the old entry.
        this.primitiveConstructors.put(enumValue, obj);
        this.enumsByValue.put(obj, enumValue);
    }

    public void registerConstructor(PrimitiveCreator creator) throws GeneralSecurityException {
        // A null creator is reported through ProtoLog and ignored rather than thrown.
        if (creator == null) {
            ProtoLog.reportNull("primitive constructor must be non-null");
            return;
        }
        // Creators are keyed by key type plus primitive type.
        ConstructorKey key = new ConstructorKey(creator.keyType, creator.primitiveType);
        if (this.primitiveConstructors.containsKey(key)) {
            PrimitiveCreator existing = (PrimitiveCreator) this.primitiveConstructors.get(key);
            // Equality is checked in both directions, so an asymmetric equals cannot pass. An
            // equal re-registration is a no-op, and a different creator throws.
            if (!existing.equals(creator) || !creator.equals(existing)) {
                throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + String.valueOf(key));
            }
            return;
        }
        this.primitiveConstructors.put(key, creator);
    }

    public PrimitiveRegistryBuilder() {
    }
}
