package unnamed;

/** Builds one log message; placeholders append their formatted arguments to output. */
public final class Formatter {
    public final StringBuilder output = new StringBuilder();

    /** An argument its placeholder can't format is shown with its type instead of failing. */
    public static void appendGeneral(StringBuilder out, Object arg, String format) {
        out.append("[INVALID: format=").append(format)
                .append(", type=").append(arg == null ? "null" : arg.getClass().getName())
                .append(", value=").append(arg).append(']');
    }
}
