package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CallbackRegistry implements LifecycleCallbacks
{
    public final Set listeners;

    public CallbackRegistry() {
        this.listeners = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());
    }

    @Override
    public final void onStart() {
        final ArrayList list = CollectionUtils.snapshot(this.listeners);
        final int size = list.size();
        int i = 0;
        while (i < size) {
            final Object o = list.get(i);
            i++;
            ((TrackedTarget) o).onStart();
        }
    }

    @Override
    public final void onStop() {
        final ArrayList list = CollectionUtils.snapshot(this.listeners);
        final int size = list.size();
        int i = 0;
        while (i < size) {
            final Object o = list.get(i);
            i++;
            ((TrackedTarget) o).onStop();
        }
    }

    @Override
    public final void onDestroy() {
        final ArrayList list = CollectionUtils.snapshot(this.listeners);
        final int size = list.size();
        int i = 0;
        while (i < size) {
            final Object o = list.get(i);
            i++;
            ((TrackedTarget) o).onDestroy();
        }
    }
}
