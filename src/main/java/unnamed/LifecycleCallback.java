package unnamed;

import kotlin.jvm.functions.Function0;
import android.view.View;

import com.dallerio.honeypair.R;

/** Kind 5: the ribbon's heart drawable (null if it cannot be loaded). */
public final class LifecycleCallback implements Function0 {
    public final Object owner;
    public final int kind;

    public LifecycleCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kind 3: the wrapped action, run once App Check is done.
        if (kind == 3) {
            return ((Function0) owner).invoke();
        }
        try {
            return ((View) owner).getContext().getDrawable(R.drawable.ic_heart);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
