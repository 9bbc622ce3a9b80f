package unnamed;

import kotlin.sequences.Sequence;

/**
 * A Sequence that also yields chunks by index or through take().
 */
public interface ChunkSource extends Sequence {
    Sequence getChunk(int i);

    Sequence take();
}
