package unnamed;

import android.os.Handler;
import android.os.Looper;

/** A Handler on the given looper; kind tags which component made it. */
public final class MainHandler extends Handler {
    public final int kind;

    public MainHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
