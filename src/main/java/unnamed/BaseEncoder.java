package unnamed;

import java.io.IOException;

/** A base-2^n text encoding over an alphabet, padding partial chunks with paddingChar. */
public abstract class BaseEncoder {
    public final EncodingAlphabet alphabet;
    public final Character paddingChar;

    public BaseEncoder(EncodingAlphabet alphabet, Character paddingChar) {
        this.alphabet = alphabet;
        this.paddingChar = paddingChar;
    }

    /** Appends the encoding of the first len bytes of bytes to sb. */
    public abstract void encodeBlock(StringBuilder sb, byte[] bytes, int len) throws IOException;

    /** Encodes len (under one chunk) bytes from off, then pads up to a whole chunk. */
    public void encodeRemainder(StringBuilder sb, byte[] bytes, int off, int len) {
        int bits = alphabet.bitsPerChar;
        long buffer = 0;
        for (int i = 0; i < len; i++) {
            buffer = (buffer | (bytes[off + i] & 0xFF)) << 8;
        }
        // The bytes sit above one spare byte; characters are read from the top bits down.
        int top = (len + 1) * 8 - bits;
        int done = 0;
        while (done < len * 8) {
            sb.append(alphabet.chars[(int) (buffer >>> (top - done)) & ((1 << bits) - 1)]);
            done += bits;
        }
        if (paddingChar != null) {
            for (; done < alphabet.bytesPerChunk * 8; done += bits) {
                sb.append(paddingChar.charValue());
            }
        }
    }
}
