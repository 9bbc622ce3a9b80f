package unnamed;

import android.graphics.Color;
import android.widget.TextView;

public final class EnumUtils {
    // Appends the last parts and returns the text.
    public static String finish(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    // Text, colour (#RRGGBB) and size in sp in one call.
    public static void setStyledText(TextView view, String text, String color, float sizeSp) {
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(sizeSp);
    }
}
