package unnamed;

/** StringBuilder helpers under the names the callers use: each appends its parts in order. */
public final class MessageBuilder {
    public static StringBuilder start(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static String concat(String a, String b, String c, String d, String e) {
        return start(a, b, c, d, e).toString();
    }

    public static void append(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    public static void appendFields(StringBuilder builder, String a, String b, String c, String d) {
        append(builder, a, b, c, d);
    }

    // The label, the value and the next field's label: the caller then appends only that next value.
    public static void appendLabeledLong(StringBuilder builder, String label, long value, String nextLabel) {
        builder.append(label).append(value).append(nextLabel);
    }
}
