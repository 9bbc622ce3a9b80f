package unnamed;

import android.view.View;

/**
 * The throwing helpers of the library copies (null checks, immutable or unsupported calls); as an
 * insets listener (kind 6, a Packages-style screen root) it pads the view by the status and navigation bars.
 */
public final class ProtoLog implements InsetsListener {
    public final int kind;

    public ProtoLog(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsState onApplyInsets(View view, WindowInsetsState insetsState) {
        // Type 1 is the status bars, type 2 the navigation bars.
        view.setPadding(view.getPaddingLeft(), insetsState.impl.getInsets(1).top, view.getPaddingRight(), insetsState.impl.getInsets(2).bottom);
        return insetsState;
    }

    // A change to a collection or message made immutable.
    public static void throwImmutable() {
        throw new UnsupportedOperationException();
    }

    // A capacity or argument that can't be honoured.
    public static void throwUnreachable() {
        throw new IllegalArgumentException();
    }

    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }

    // A required builder property left null ("Null osRelease").
    public static void i(String message) {
        throw new NullPointerException(message);
    }

    public static void unsupported() {
        throw new UnsupportedOperationException();
    }
}
