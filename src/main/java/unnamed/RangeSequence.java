package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.sequences.Sequence;

/**
 * The elements of sequence from startIndex (inclusive) to endIndex (exclusive).
 */
public class RangeSequence implements Sequence {
    public final Sequence sequence;
    public final int startIndex;
    public final int endIndex;

    public RangeSequence(Sequence sequence, int startIndex, int endIndex) {
        this.sequence = sequence;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public Iterator iterator() {
        final Iterator source = sequence.iterator();
        return new Iterator() {
            int position;

            // Skips the elements before startIndex once, on first use.
            private void skip() {
                while (position < startIndex && source.hasNext()) {
                    source.next();
                    position++;
                }
            }

            @Override
            public boolean hasNext() {
                skip();
                return position < endIndex && source.hasNext();
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                position++;
                return source.next();
            }
        };
    }
}
