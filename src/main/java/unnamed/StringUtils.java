package unnamed;

import java.util.Locale;

/** kotlin.text helpers under the names the callers use. A null text counts as empty. */
public final class StringUtils {
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    // The callers' second name for isBlank.
    public static boolean i0(CharSequence text) {
        return isBlank(text);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static CharSequence trim(CharSequence text) {
        return text == null ? "" : text.toString().trim();
    }

    public static boolean contains(CharSequence text, CharSequence part, boolean ignoreCase) {
        if (text == null || part == null) {
            return false;
        }
        return ignoreCase ? text.toString().toLowerCase(Locale.ROOT).contains(part.toString().toLowerCase(Locale.ROOT))
                : text.toString().contains(part);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text != null && text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    // The ignored trailing int is the defaults mask of the Kotlin call.
    public static int indexOf(CharSequence text, String part, int from, boolean ignoreCase, int mask) {
        String source = text.toString();
        return ignoreCase ? source.toLowerCase(Locale.ROOT).indexOf(part.toLowerCase(Locale.ROOT), from) : source.indexOf(part, from);
    }

    public static String substringBefore(String text, String delimiter) {
        int index = text.indexOf(delimiter);
        return index < 0 ? text : text.substring(0, index);
    }

    public static String take(int count, String text) {
        return text.length() <= count ? text : text.substring(0, count);
    }

    public static String truncate(int count, String text) {
        return take(count, text);
    }

    /** kotlin's split(vararg delimiters): the parts between any of the delimiters, empty ones kept. */
    public static java.util.List<String> split(String text, char[] delimiters) {
        java.util.List<String> parts = new java.util.ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (new String(delimiters).indexOf(text.charAt(i)) >= 0) {
                parts.add(text.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(text.substring(start));
        return parts;
    }
}
