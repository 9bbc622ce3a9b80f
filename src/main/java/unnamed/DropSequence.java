/*
 * Iteration is handed to DropSequenceIterator, and chained drops merge into one count while the
 * int sum stays non-negative.
 */
package unnamed;

import kotlin.sequences.Sequence;

import java.util.Iterator;
import java.util.Objects;

/** A sequence offset by {@code count} elements from the underlying {@code sequence}. */
public final class DropSequence implements Sequence, ChunkSource {
    public final Sequence sequence;

    public final int count;

    public DropSequence(Sequence sequence, int count) {
        Objects.requireNonNull(sequence);
        this.sequence = sequence;
        this.count = count;
        if (count < 0) {
            Arguments.throwInvalid(count, 46, "count must be non-negative, but was ");
            throw null;
        }
    }

    @Override
    public Sequence take() {
        // Passes count and count + 300 as bounds; an overflowed, negative sum wraps this sequence
        // in CappedSequence instead.
        int c = count + 300;
        return c < 0 ? new CappedSequence(this) : new RangeSequence(sequence, count, c);
    }

    @Override
    public Sequence getChunk(int drop) {
        // Count 5 then drop 3 gives one DropSequence with count 8 over the original; a negative
        // sum nests this sequence instead.
        int n = this.count + drop;
        return n < 0 ? new DropSequence(this, drop) : new DropSequence(this.sequence, n);
    }

    @Override
    public Iterator iterator() {
        return new DropSequenceIterator(this);
    }
}
