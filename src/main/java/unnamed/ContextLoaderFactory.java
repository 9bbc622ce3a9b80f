package unnamed;

import android.content.Context;

/** Supplies the context it was made with (kind 3: a component's context part). */
public final class ContextLoaderFactory implements InstanceProvider {
    public final Context context;
    public final int kind;

    public ContextLoaderFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return context;
    }
}
