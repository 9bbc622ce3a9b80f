package unnamed;

import java.util.Arrays;

/** An immutable byte string (a key type URL's bytes), compared by content. */
public final class TypeUrlBytes implements PrimitiveHandle {
    private final byte[] data;

    public TypeUrlBytes(byte[] data) {
        this.data = data.clone();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TypeUrlBytes && Arrays.equals(((TypeUrlBytes) obj).data, this.data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.data);
    }
}
