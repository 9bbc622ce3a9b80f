/*
 * Holds lifecycle listeners in a set backed by a WeakHashMap, so a listener stays in the set only
 * while something else still references it. Each lifecycle event is forwarded to every element as
 * a Glide Target. Each callback copies the set first and then calls onStart, onStop or onDestroy
 * on each element of the copy, in order.
 */
package unnamed;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.util.List;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CallbackRegistry implements LifecycleListener
{
    /**
     * Raw set: any element that is not a Target makes the forwarding loops fail with
     * ClassCastException.
     */
    public final Set listeners;

    public CallbackRegistry() {
        this.listeners = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());
    }

    @Override
    public final void onStart() {
        final List list = Util.getSnapshot(this.listeners);
        final int size = list.size();
        int i = 0;
        while (i < size) {
            final Object o = list.get(i);
            i++;
            ((Target) o).onStart();
        }
    }

    @Override
    public final void onStop() {
        final List list = Util.getSnapshot(this.listeners);
        final int size = list.size();
        int i = 0;
        while (i < size) {
            final Object o = list.get(i);
            i++;
            ((Target) o).onStop();
        }
    }

    @Override
    public final void onDestroy() {
        final List list = Util.getSnapshot(this.listeners);
        final int size = list.size();
        int i = 0;
        while (i < size) {
            final Object o = list.get(i);
            i++;
            ((Target) o).onDestroy();
        }
    }
}
