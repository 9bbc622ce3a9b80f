package unnamed;

public final class StringMatcher {
    // Kotlin's String == String.
    public static boolean matches(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringUtils.startsWith(text, prefix, ignoreCase);
    }

    // Every occurrence of target replaced, case-sensitive.
    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }
}
