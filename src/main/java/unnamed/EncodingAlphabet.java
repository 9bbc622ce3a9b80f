package unnamed;

/** A base-2^n encoding's alphabet: its name, its characters and the chunk sizes they give. */
public final class EncodingAlphabet {
    public final String name;
    public final char[] chars;
    // Bits one character carries (6 for 64 characters).
    public final int bitsPerChar;
    // Bytes in the smallest whole group of characters (3 bytes = 4 characters for base64).
    public final int bytesPerChunk;

    public EncodingAlphabet(String name, char[] chars) {
        this.name = name;
        this.chars = chars;
        this.bitsPerChar = Integer.numberOfTrailingZeros(chars.length);
        int gcd = Integer.lowestOneBit(bitsPerChar | 8);
        this.bytesPerChunk = bitsPerChar / gcd;
    }

    @Override
    public String toString() {
        return name;
    }
}
