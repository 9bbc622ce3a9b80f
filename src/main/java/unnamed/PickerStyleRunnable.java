package unnamed;

import android.widget.NumberPicker;

/** Styles a picker again after a layout pass (kinds 0..2 are the three passes). */
public final class PickerStyleRunnable implements Runnable {
    public final PartnerAppsFragment fragment;
    public final NumberPicker picker;

    public PickerStyleRunnable(PartnerAppsFragment fragment, NumberPicker picker, int kind) {
        this.fragment = fragment;
        this.picker = picker;
    }

    @Override
    public void run() {
        PartnerAppsFragment.stylePicker(picker);
    }
}
