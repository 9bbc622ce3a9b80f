package unnamed;

public final class EnumUtils {
    // Appends the last parts and returns the text.
    public static String finish(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    // A number followed by text ("5m ago").
    public static String concat(long number, String text) {
        return number + text;
    }
}
