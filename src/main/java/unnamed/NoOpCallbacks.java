/*
 * A LifecycleListener whose start, stop and destroy callbacks all do nothing.
 */
package unnamed;

import com.bumptech.glide.manager.LifecycleListener;

public final class NoOpCallbacks implements LifecycleListener {
    @Override // LifecycleListener
    public final void onStart() {
    }

    @Override // LifecycleListener
    public final void onStop() {
    }

    @Override // LifecycleListener
    public final void onDestroy() {
    }
}
