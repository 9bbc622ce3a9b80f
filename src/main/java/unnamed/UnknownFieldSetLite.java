package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Fields of a message that its schema doesn't know, kept as tag and value in read order. */
public final class UnknownFieldSetLite {
    // Shared and frozen: a message copies it into a new instance before adding to it.
    public static final UnknownFieldSetLite DEFAULT_INSTANCE = new UnknownFieldSetLite(false);
    public final List<Integer> tags = new ArrayList<>();
    public final List<Object> values = new ArrayList<>();
    public boolean isMutable;

    private UnknownFieldSetLite(boolean isMutable) {
        this.isMutable = isMutable;
    }

    public static UnknownFieldSetLite newInstance() {
        return new UnknownFieldSetLite(true);
    }

    public void storeField(int tag, Object value) {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
        tags.add(tag);
        values.add(value);
    }
}
