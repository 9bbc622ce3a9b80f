package unnamed;

import android.graphics.Typeface;
import android.widget.NumberPicker;
import android.widget.TextView;

import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * A new picker's first pass: style it and show its label. This is PartnerTask's default case, which
 * cannot come into the build while its other cases do not compile; then point the caller back at it.
 */
public final class ScheduleUpdater implements Runnable {
    public final PartnerAppsFragment fragment;
    public final NumberPicker picker;
    public final ObjectRef pickerRef;
    public final TextView label;
    public final String[] values;
    public final Typeface typeface;

    public ScheduleUpdater(PartnerAppsFragment fragment, NumberPicker picker, ObjectRef pickerRef, TextView label, String[] values,
                           Typeface typeface, int kind) {
        this.fragment = fragment;
        this.picker = picker;
        this.pickerRef = pickerRef;
        this.label = label;
        this.values = values;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        fragment.setupPicker(picker);
        PartnerAppsFragment.updatePickerLabel(pickerRef, label, values, typeface);
    }
}
