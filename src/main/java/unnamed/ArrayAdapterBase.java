package unnamed;

/**
 * Base of the protocol-buffer byte strings that subclass it (a separate role from the tree's
 * final ByteString value class); state caches the hash, 0 until computed.
 */
public abstract class ArrayAdapterBase {
    public int state;
}
