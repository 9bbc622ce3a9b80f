/*
 * take and getChunk hand back the shared EMPTY singleton and iteration uses the JDK's shared empty
 * iterator, so nothing is allocated.
 */
package unnamed;

import kotlin.sequences.Sequence;

import java.util.Collections;
import java.util.Iterator;

/** A sequence that returns no elements. */
public final class EmptySequence implements Sequence, ChunkSource {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public Sequence take() {
        return EMPTY;
    }

    @Override
    public Sequence getChunk(int drop) {
        return EMPTY;
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }
}
