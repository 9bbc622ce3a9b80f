package unnamed;

import android.graphics.Color;
import android.widget.TextView;

public final class EnumUtils {
    // Appends the last parts and returns the text.
    public static String finish(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    // A number followed by text ("5m ago").
    public static String concat(long number, String text) {
        return number + text;
    }

    // Text, colour (#RRGGBB) and size in sp in one call.
    public static void setStyledText(TextView view, String text, String color, float sizeSp) {
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(sizeSp);
    }

    // Two texts with a separator between them.
    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }
}
