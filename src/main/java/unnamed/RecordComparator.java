/*
 * Abstract comparator whose subclasses must also supply compare. It names itself, tests whether it
 * matches a RecordEntry, and builds a Descriptor from an entry through a StringCodec or returns a
 * default one.
 */
package unnamed;

import java.util.Comparator;

public abstract class RecordComparator implements Comparator {
    public RecordComparator() {
    }

    public abstract Descriptor buildDescriptor(StringCodec codec, RecordEntry entry);

    public abstract String getName();

    public abstract Descriptor getDefaultDescriptor();

    public abstract boolean matches(RecordEntry entry);

    public RecordComparator(int variant) {
    }
}
