/*
 * Handles the two escapes in message templates: "%%" stands for a literal percent and "%n" for a
 * line break. One method copies a range of text with those escapes resolved. The other finds the
 * next '%' that starts something other than an escape, and it rejects a '%' at the very end. Both
 * use the same escape rules, so a caller can copy the literal text up to each index the second
 * method returns.
 */
package unnamed;

public abstract class MessageUtil {
    public static final String LINE_SEPARATOR;

    static {
        String separator;
        try {
            separator = System.getProperty("line.separator");
            separator = separator.matches("") ? separator : "\n";
        } catch (SecurityException unused) {
            // If the system property cannot be read, a plain newline is used instead.
            separator = "\n";
        }
        LINE_SEPARATOR = separator;
    }

    // Appends the range, turning "%%" into "%" and "%n" into the line separator.
    public static void appendMessageFragment(StringBuilder sb, String message, int startAfterFragments, int endBeforeFragment) {
        // Marks the start of text that is not yet copied. It lags behind startOfFragment, so
        // literal runs are copied in chunks.
        int aftermessageFragments = startAfterFragments;
        int startOfFragment = startAfterFragments;
        while (startOfFragment < endBeforeFragment) {
            int nextPos = startOfFragment + 1;
            if (message.charAt(startOfFragment) == '%') {
                // A lone '%' at the end of the range is not an escape. The loop stops, and the
                // tail copy below keeps it as it is.
                if (nextPos == endBeforeFragment) {
                    break;
                }
                char ch = message.charAt(nextPos);
                if (ch == '%') {
                    // Copies through the first '%' only, which drops the second one. Tracing
                    // "a%%b%nc" over the whole string gives "a%b", then the separator, then "c".
                    sb.append(message, aftermessageFragments, nextPos);
                    aftermessageFragments = startOfFragment + 2;
                    startOfFragment = aftermessageFragments;
                    continue;
                }
                if (ch == 'n') {
                    sb.append(message, aftermessageFragments, startOfFragment);
                    sb.append(LINE_SEPARATOR);
                    aftermessageFragments = startOfFragment + 2;
                    startOfFragment = aftermessageFragments;
                    continue;
                }
            }
            startOfFragment = nextPos;
        }
        if (aftermessageFragments < endBeforeFragment) {
            sb.append(message, aftermessageFragments, endBeforeFragment);
        }
    }

    public static int indexOfUnescapedPercent(int startAfterFragments, String message) {
        while (startAfterFragments < message.length()) {
            int nextPos = startAfterFragments + 1;
            if (message.charAt(startAfterFragments) != '%') {
                startAfterFragments = nextPos;
                continue;
            }
            // A '%' in the last position can start neither an escape nor a placeholder, so the
            // message is rejected.
            if (nextPos >= message.length()) {
                throw new FormatException(FormatException.describe("trailing unquoted '%' character", startAfterFragments, -1, message), 8);
            }
            char messageChar = message.charAt(nextPos);
            if (messageChar != '%' && messageChar != 'n') {
                // For "x%%%d" from 0, the "%%" pair is skipped and index 3 is returned. It returns
                // -1 when only escapes remain.
                return startAfterFragments;
            }
            startAfterFragments += 2;
        }
        return -1;
    }
}
