package unnamed;

public final class EnumUtils {
    // Appends the last parts and returns the text.
    public static String finish(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    // Sets text, colour (#RRGGBB) and size in sp.
    public static void applyText(android.widget.TextView view, String text, String colorHex, float size) {
        view.setText(text);
        view.setTextColor(android.graphics.Color.parseColor(colorHex));
        view.setTextSize(size);
    }

    public static String concat(long number, String suffix) {
        return number + suffix;
    }
}
