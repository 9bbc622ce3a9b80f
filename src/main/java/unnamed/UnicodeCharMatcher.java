/*
 * Character matcher that accepts exactly one char and prints it as a four-digit hexadecimal
 * escape.
 */
package unnamed;

/**
 * Matches a single character; its string form shows the character as a \\u escape.
 */
public final class UnicodeCharMatcher extends com.google.common.base.CharMatcher {

    public final char ch;

    public UnicodeCharMatcher(char ch) {
        this.ch = ch;
    }

    @Override
    public final boolean matches(char c) {
        return c == ch;
    }

    @Override
    public final String toString() {
        final char[] ar = new char[6];
        ar[0] = '\\';
        ar[1] = 'u';
        ar[2] = 0;
        ar[3] = 0;
        ar[4] = 0;
        ar[5] = 0;
        char i = ch;
        // Fills the four hex digits from the right, taking the low four bits each pass; for 'A'
        // (0x41) it writes 1, then 4, then 0, 0, giving backslash-u followed by 0041.
        for (int j = 0; j < 4; j++) {
            ar[(5 - j)] = "0123456789ABCDEF".charAt(i & 0xF);
            i = (char) (i >> 4);
        }

        return "CharMatcher.is('" + String.copyValueOf(ar) + "')";
    }
}
