package unnamed;

import kotlin.sequences.Sequence;

/**
 * The first LIMIT elements of a sequence: what DropSequence.take() yields when its own end index
 * would overflow.
 */
public final class CappedSequence extends RangeSequence {
    public static final int LIMIT = 300;

    public CappedSequence(Sequence sequence) {
        super(sequence, 0, LIMIT);
    }
}
