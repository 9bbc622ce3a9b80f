package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/** Font resources, loaded once each. */
public final class FontLoader {
    public static final Map<Integer, Typeface> cache = new HashMap<>();

    public static synchronized Typeface getFont(Context context, int id) {
        Typeface font = cache.get(id);
        if (font == null) {
            font = context.getResources().getFont(id);
            cache.put(id, font);
        }
        return font;
    }

    // Read by callers that resolve drawables; holds nothing itself.
    public static final ThreadLocal typedValueCache = new ThreadLocal();

    public static Typeface load(Context context, int id) {
        return getFont(context, id);
    }
}
