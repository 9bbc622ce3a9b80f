package unnamed;

/** A malformed log format string, with the kind of fault as an int code. */
public final class FormatException extends IllegalArgumentException {
    public final int code;

    public FormatException(String message, int code) {
        super(message);
        this.code = code;
    }

    /** The message, followed by the format with the fault's range [start, end) marked. */
    public static String describe(String message, int start, int end, String format) {
        if (end < 0) {
            end = format.length();
        }
        StringBuilder sb = new StringBuilder(message).append(": ");
        if (start > 0) {
            sb.append("...");
        }
        sb.append(format, Math.max(start, 0), end);
        if (end < format.length()) {
            sb.append("...");
        }
        return sb.toString();
    }
}
