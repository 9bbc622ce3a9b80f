package unnamed;

/** String-building and hash helpers under the names the callers use. */
public final class HashUtils {
    // prefix + number + suffix.
    public static String formatPlural(long number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    // One step of a data-class hashCode: (hash + hash of the text) * factor; callers add the last field unmultiplied.
    public static int combine(int hash, int factor, String text) {
        return (hash + (text == null ? 0 : text.hashCode())) * factor;
    }

    public static String lowercase(java.util.Locale locale, String text, java.util.Locale unused) {
        return text.toLowerCase(locale);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    // The failure for an iteration that must find nothing left: names the first remaining item.
    public static IllegalStateException rejectRemaining(java.util.Iterator<?> remaining) {
        return new IllegalStateException("Unexpected listener: " + remaining.next());
    }
}
