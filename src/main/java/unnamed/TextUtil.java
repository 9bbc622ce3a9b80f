/*
 * String helper that maps empty text to null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public abstract class TextUtil {
    public static final int DEFAULT_MODE = 0;

    static {
        Pattern.compile("\\$\\{(.*?)\\}");
    }

    public static String nullIfEmpty(String str) {
        // TextUtils.isEmpty treats null and "" alike, so both give null; " " has length 1 and is
        // returned unchanged.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return str;
    }
}
