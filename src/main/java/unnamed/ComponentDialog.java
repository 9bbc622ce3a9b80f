/*
 * Makes a plain Dialog act as a lifecycle owner, a saved-state owner and a back-press dispatcher
 * owner, so AndroidX components can run inside it. Each setContentView and addContentView first
 * tags the window's decor view with this dialog, so views added afterwards can find these owners
 * in the view tree. Lifecycle events follow the dialog: ON_CREATE in onCreate after saved state is
 * restored, ON_RESUME in onStart, and ON_DESTROY in onStop, after which the registry is discarded
 * and recreated lazily. Back presses go to the dispatcher, whose fallback reaches Dialog's own
 * handling through callSuperOnBackPressed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

import com.dallerio.honeypair.R;

public final class ComponentDialog extends Dialog implements LifecycleOwner, SavedStateRegistryOwner, OnBackPressedDispatcherOwner {
    /**
     * Created lazily by getLifecycle, onCreate or onStart, and set to null in onStop, so a dialog
     * shown again gets a new registry.
     */
    public LifecycleRegistry lifecycleRegistry;
    public final SavedStateRegistryController savedStateController;
    public final OnBackPressedDispatcher backPressedDispatcher;

    public ComponentDialog(Context context, int themeResId) {
        super(context, themeResId);
        SavedStateRegistryController controller = SavedStateRegistryController.create(this);
        this.savedStateController = controller;
        // TaskRunnable is the fallback the dispatcher runs when no enabled callback handles a
        // press.
        this.backPressedDispatcher = new OnBackPressedDispatcher(new TaskRunnable(this, 4));
    }

    // Lets the back-press fallback reach the plain Dialog handling.
    public static void callSuperOnBackPressed(ComponentDialog dialog) {
        dialog.superOnBackPressed();
    }

    @Override // android.app.Dialog
    public final void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        // The tags must be in place before the view is attached, or views looking up the view-tree
        // owners would not find this dialog.
        attachLifecycleOwnersToDecorView();
        super.addContentView(view, layoutParams);
    }

    @Override // androidx.savedstate.SavedStateRegistryOwner
    public final SavedStateRegistry getSavedStateRegistry() {
        return this.savedStateController.getSavedStateRegistry();
    }

    @Override // androidx.activity.OnBackPressedDispatcherOwner
    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return this.backPressedDispatcher;
    }

    public final void attachLifecycleOwnersToDecorView() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setTag(R.id.view_tree_lifecycle_owner, this);
        Window window2 = getWindow();
        View decorView2 = window2.getDecorView();
        decorView2.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, this);
        Window window3 = getWindow();
        View decorView3 = window3.getDecorView();
        decorView3.setTag(R.id.view_tree_saved_state_registry_owner, this);
    }

    @Override // androidx.lifecycle.LifecycleOwner
    public final LifecycleRegistry getLifecycle() {
        LifecycleRegistry registry = this.lifecycleRegistry;
        if (registry == null) {
            registry = new LifecycleRegistry(this);
            this.lifecycleRegistry = registry;
        }
        return registry;
    }

    @Override // android.app.Dialog
    public final void onBackPressed() {
        // Calling super here would skip registered callbacks; the dispatcher runs them first and
        // uses its fallback only when none handles the press.
        this.backPressedDispatcher.onBackPressed();
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT >= 33) {
            // Hand the platform back dispatcher to the back-press dispatcher on Android 13+.
            OnBackInvokedDispatcher onBackInvokedDispatcher = getOnBackInvokedDispatcher();
            OnBackPressedDispatcher dispatcher = this.backPressedDispatcher;
            dispatcher.setOnBackInvokedDispatcher(onBackInvokedDispatcher);
        }
        // Restore runs before ON_CREATE, while the lifecycle is still in its initial state, as the
        // controller expects.
        this.savedStateController.performRestore(bundle);
        LifecycleRegistry registry = this.lifecycleRegistry;
        if (registry == null) {
            registry = new LifecycleRegistry(this);
            this.lifecycleRegistry = registry;
        }
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override // android.app.Dialog
    public final Bundle onSaveInstanceState() {
        Bundle onSaveInstanceState = super.onSaveInstanceState();
        // Providers registered with the saved-state registry write into the same bundle that
        // Dialog returns.
        this.savedStateController.performSave(onSaveInstanceState);
        return onSaveInstanceState;
    }

    @Override // android.app.Dialog
    public final void onStart() {
        super.onStart();
        LifecycleRegistry registry = this.lifecycleRegistry;
        if (registry == null) {
            registry = new LifecycleRegistry(this);
            this.lifecycleRegistry = registry;
        }
        // A single ON_RESUME moves the registry up through the started state to resumed.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override // android.app.Dialog
    public final void onStop() {
        LifecycleRegistry registry = this.lifecycleRegistry;
        if (registry == null) {
            registry = new LifecycleRegistry(this);
            this.lifecycleRegistry = registry;
        }
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // Dropping the destroyed registry means the next getLifecycle, onCreate or onStart starts
        // from a fresh one.
        this.lifecycleRegistry = null;
        super.onStop();
    }

    @Override // android.app.Dialog
    public final void setContentView(View view) {
        attachLifecycleOwnersToDecorView();
        super.setContentView(view);
    }

    @Override // android.app.Dialog
    public final void setContentView(int layoutResID) {
        attachLifecycleOwnersToDecorView();
        super.setContentView(layoutResID);
    }

    @Override // android.app.Dialog
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        attachLifecycleOwnersToDecorView();
        super.setContentView(view, layoutParams);
    }

    /**
     * Bridge used by callSuperOnBackPressed: calling dialog.onBackPressed there would re-enter the
     * dispatcher instead of reaching Dialog's default handling.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
