package unnamed;

/**
 * A ChunkSequence that also yields chunks by index or through take().
 */
public interface ChunkSource extends ChunkSequence {
    ChunkSequence getChunk(int i);

    ChunkSequence take();
}
