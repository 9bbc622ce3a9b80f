package unnamed;

import android.graphics.Color;
import android.widget.TextView;

public final class EnumUtils {
    // Appends the last parts and returns the text.
    public static String finish(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    // a + b + c.
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(long number, String suffix) {
        return number + suffix;
    }

    // Text, colour (#RRGGBB) and size in sp in one call.
    public static void setStyledText(TextView view, String text, String color, float sizeSp) {
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(sizeSp);
    }

    // prefix + first + middle + second, as in "Unpaired surrogate at index 3 of 7".
    public static String joinIndices(String prefix, int first, int second, String middle) {
        return prefix + first + middle + second;
    }

    // The start of an index error message: prefix + index + suffix, for the caller to finish.
    public static StringBuilder indexError(int index, String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(index).append(suffix);
    }
}
