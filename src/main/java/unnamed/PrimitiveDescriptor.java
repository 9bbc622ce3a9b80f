/*
 * Describes a primitive serial type by its name and kind, with no annotations, flags or elements.
 * Every per-element query throws IllegalStateException, while name, kind, inline and nullability
 * answers are fixed. Two descriptors are equal when both name and kind match, and hashCode
 * combines the same two values so it agrees with equals.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class PrimitiveDescriptor implements ElementDescriptor {
	public final String elementIndexOf;
	public final PrimitiveKind kind;

	public PrimitiveDescriptor(String str, PrimitiveKind primitiveKind) {
		// Fails with NullPointerException here if no kind is given, so equals and hashCode can use
		// kind without checks.
		primitiveKind.getClass();
		elementIndexOf = str;
		kind = primitiveKind;
	}

	@Override
	public final List getAnnotations() {
		return EmptyList.INSTANCE;
	}

	@Override
	public final int getFlags() {
		return 0;
	}

	@Override
	public final int indexOfName(String str) {
		// The name is still null-checked before the error is thrown.
		str.getClass();
		throw new IllegalStateException("Primitive descriptor does not have elements");
	}

	@Override
	public final String getDisplayName() {
		return elementIndexOf;
	}

	@Override
	public final PrimitiveKind getType() {
		return kind;
	}

	@Override
	public final String getNameAt(int i) {
		throw new IllegalStateException("Primitive descriptor does not have elements");
	}

	@Override
	public final List getTypeArgs(int i) {
		throw new IllegalStateException("Primitive descriptor does not have elements");
	}

	@Override
	public final ElementDescriptor getTypeArgAt(int i) {
		throw new IllegalStateException("Primitive descriptor does not have elements");
	}

	@Override
	public final boolean isInline() {
		return false;
	}

	@Override
	public final boolean isMarkedNullable(int i) {
		throw new IllegalStateException("Primitive descriptor does not have elements");
	}

	@Override
	public final boolean isNullable() {
		return false;
	}

	public final boolean equals(Object obj) {
		if (this != obj) {
			if (!(obj instanceof PrimitiveDescriptor)) {
				return false;
			}
			PrimitiveDescriptor primitiveDescriptor = (PrimitiveDescriptor) obj;
			if (!elementIndexOf.equals(primitiveDescriptor.elementIndexOf) || !Intrinsics.areEqual(kind, primitiveDescriptor.kind)) {
				return false;
			}
		}
		return true;
	}

	public final int hashCode() {
		// Example: a kind hash of 7 and a name hash of 2 give 7 * 31 + 2 = 219.
		return (kind.hashCode() * 31) + elementIndexOf.hashCode();
	}

	public final String toString() {
		return "PrimitiveDescriptor(" + elementIndexOf + ")";
	}
}
