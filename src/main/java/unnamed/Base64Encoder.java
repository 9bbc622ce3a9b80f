/*
 * Encodes bytes as base-64 text over a caller-supplied 64-character alphabet with '=' padding.
 * Whole 3-byte groups are encoded here, and any 1- or 2-byte tail goes to the inherited
 * encodeRemainder.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.io.IOException;

public final class Base64Encoder extends BaseEncoder {
    public Base64Encoder(String str, String str2) {
        super(new EncodingAlphabet(str, str2.toCharArray()), '=');
        Preconditions.checkArgument(str2.length() == 64);
    }

    @Override
    public final void encodeBlock(StringBuilder sb, byte[] bArr, int i) throws IOException {
        int length = bArr.length;
        Preconditions.checkPositionIndexes(0, i, length);
        int i2 = 0;
        int i3 = i;
        // Encode full 3-byte groups as 4 characters each
        while (i3 >= 3) {
            // Packs three bytes big-endian into 24 bits, whose 6-bit slices index the alphabet;
            // e.g. 0x4D, 0x61, 0x6E give 0x4D616E and positions 19, 22, 5, 46.
            int i4 = (bArr[i2 + 2] & 255) | (((bArr[i2] & 255) << 16) | ((bArr[i2 + 1] & 255) << 8));
            i2 += 3;
            EncodingAlphabet encodingAlphabet = this.alphabet;
            char[] cArr = encodingAlphabet.chars;
            char[] cArr2 = encodingAlphabet.chars;
            Appendable append = sb.append(cArr[i4 >>> 18]);
            append.append(cArr2[(i4 >>> 12) & 63]);
            append.append(cArr2[(i4 >>> 6) & 63]);
            append.append(cArr2[i4 & 63]);
            i3 -= 3;
        }
        if (i2 < i) {
            encodeRemainder(sb, bArr, i2, i - i2);
        }
    }
}
