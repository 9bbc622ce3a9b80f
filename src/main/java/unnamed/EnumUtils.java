package unnamed;

import android.graphics.Color;
import android.widget.TextView;

public final class EnumUtils {
    // An enum kept as its 1-based code (SplitIterator's state): its ordinal.
    public static int ordinal(int code) {
        return code - 1;
    }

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

    // a + b + c.
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    // A data class's first fields: label, number, label, number, label.
    public static String formatFields(String a, int b, String c, int d, String e) {
        return a + b + c + d + e;
    }

    // A day count and its words, as in "7 days premium access".
    public static String formatDays(long days, String suffix) {
        return days + suffix;
    }

    // prefix + first + middle + second, as in "Unpaired surrogate at index 3 of 7".
    public static String joinIndices(String prefix, int first, int second, String middle) {
        return prefix + first + middle + second;
    }

    // The start of an index error message: prefix + index + suffix, for the caller to finish.
    public static StringBuilder indexError(int index, String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(index).append(suffix);
    }

    // Two texts with a separator between them.
    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    // Sets text, colour (#RRGGBB) and size in sp.
    public static void applyText(android.widget.TextView view, String text, String colorHex, float size) {
        view.setText(text);
        view.setTextColor(android.graphics.Color.parseColor(colorHex));
        view.setTextSize(size);
    }

    // Appends a number and a unit and returns the text ("... in 2000ms").
    public static String appendAndBuild(StringBuilder builder, long number, String unit) {
        return builder.append(number).append(unit).toString();
    }

    // Maps a stored App Check token type (1 default, 2 unknown) to the case that builds it:
    // 1 for a default token, 0 for an unknown one, -1 for anything else.
    public static int typeOf(int type) {
        return type == 1 ? 1 : type == 2 ? 0 : -1;
    }

    // The pairing screen's texts in the stored language.
    public static DialogText stringsOf(android.app.Fragment fragment) {
        return AppUtils.chooserStringsFor(PrefsHelper.getLanguage(fragment.getActivity()));
    }

    // The values of an enum stored as ints: constants 1 to count, in declaration order.
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinalOf(Enum value) {
        return value.ordinal();
    }
}
