package unnamed;

/** Hash of a byte range for lite messages: starts at seed, then h = 31 * h + byte. */
public final class ByteHashing {
    public static int hash(int seed, byte[] bytes, int offset, int length) {
        int h = seed;
        for (int i = offset; i < offset + length; i++) {
            h = h * 31 + bytes[i];
        }
        return h;
    }
}
