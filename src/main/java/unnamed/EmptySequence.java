package unnamed;

import java.util.Iterator;

/** A sequence that returns no elements. */
public final class EmptySequence implements ChunkSequence, ChunkSource {
    public static final EmptySequence EMPTY = new EmptySequence();

    /**
     * Taking from or dropping from an empty sequence stays empty, so the shared instance is
     * returned.
     */
    @Override
    public ChunkSequence take() {
        return EMPTY;
    }

    @Override
    public ChunkSequence getChunk(int drop) {
        return EMPTY;
    }

    @Override
    public Iterator iterator() {
        return EmptyItemIterator.INSTANCE;
    }
}
