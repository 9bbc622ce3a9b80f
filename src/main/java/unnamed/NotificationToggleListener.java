/*
 * Handles a settings switch in one of two ways, chosen by the order of the constructor's
 * arguments. An (Activity, MoreFragment) call saves the battery-on-notification choice; a
 * (MoreFragment, Activity) call handles the call detection switch. Both redraw the fragment's
 * menus when its view exists.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int id;
    public final Activity activity;
    public final MoreFragment fragment;

    /**
     * Fragment first sets id 1, the call detection branch; the other argument order sets id 0.
     */
    public NotificationToggleListener(MoreFragment fragment, Activity activity) {
        this.id = 1;
        this.fragment = fragment;
        this.activity = activity;
    }

    public NotificationToggleListener(Activity activity, MoreFragment fragment) {
        this.id = 0;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (id) {
            case 0:
                int i = MoreFragment.DEFAULT_FLAGS;
                PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
                // Saves the checked state first, so the change notification and menu rebind read
                // the new value.
                PrefsHelper.prefs(activity).edit().putBoolean("show_battery_on_notification", z).apply();
                fragment.notifyBatteryChanged();
                View view = fragment.getView();
                // getView() is null when the fragment has no view, and then the menus are not
                // rebound.
                if (view != null) {
                    fragment.bindMenus(view);
                }
                return;
            default:
                int i2 = MoreFragment.DEFAULT_FLAGS;
                // Switching on only shows that call detection is unavailable; switching off
                // disables it. Neither path saves the checked state here.
                if (z) {
                    fragment.showCallDetectionUnavailable();
                    View view2 = fragment.getView();
                    if (view2 != null) {
                        fragment.bindMenus(view2);
                    }
                } else {
                    Lazies.disableCallDetection(activity);
                    View view3 = fragment.getView();
                    if (view3 != null) {
                        fragment.bindMenus(view3);
                    }
                }
                return;
        }
    }
}
