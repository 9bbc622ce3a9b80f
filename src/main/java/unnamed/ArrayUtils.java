package unnamed;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

/** Window and vector-path helpers. */
public final class ArrayUtils {
    // The content draws behind transparent system bars; insets listeners pad it.
    public static void setEdgeToEdge(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    // Two paths can morph into each other when their segments match in number, letter and count.
    public static boolean sameShape(PathSegment[] a, PathSegment[] b) {
        if (a == null || b == null || a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            if (a[i].type != b[i].type || a[i].params.length != b[i].params.length) {
                return false;
            }
        }
        return true;
    }

    // A deep copy: each segment gets its own numbers.
    public static PathSegment[] copy(PathSegment[] source) {
        if (source == null) {
            return null;
        }
        PathSegment[] copy = new PathSegment[source.length];
        for (int i = 0; i < source.length; i++) {
            copy[i] = new PathSegment(source[i].type, source[i].params.clone());
        }
        return copy;
    }
}
