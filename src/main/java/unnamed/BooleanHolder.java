package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** An immutable tree value (PruneForest's prune flags); EMPTY holds none. */
public final class BooleanHolder {
    public static final BooleanHolder EMPTY = new BooleanHolder(null);
    public final Object value;

    public BooleanHolder(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BooleanHolder && Intrinsics.areEqual(this.value, ((BooleanHolder) o).value);
    }

    @Override
    public int hashCode() {
        return this.value == null ? 0 : this.value.hashCode();
    }

    @Override
    public String toString() {
        return "ImmutableTree { value=" + this.value + " }";
    }
}
