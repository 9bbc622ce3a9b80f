package unnamed;

/** Byte-string helpers. */
public final class BytesUtils {
    /** The bytes of a string of printable ASCII characters; any other character is refused. */
    public static TypeUrlBytes fromAscii(String text) {
        byte[] bytes = new byte[text.length()];
        for (int i = 0; i < bytes.length; i++) {
            char c = text.charAt(i);
            if (c < '!' || c > '~') {
                throw new IllegalArgumentException("Not a printable ASCII character: " + c);
            }
            bytes[i] = (byte) c;
        }
        return new TypeUrlBytes(bytes);
    }
}
