package unnamed;

import kotlin.jvm.internal.Ref;
import android.graphics.Typeface;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;


/** Hides the overlay label while the wheel turns and shows the settled value once it stops. */
public final class ScrollListener implements NumberPicker.OnScrollListener {
    public final PartnerAppsFragment fragment;
    public final TextView label;
    public final Ref.ObjectRef pickerRef;
    public final String[] values;
    public final Typeface typeface;

    public ScrollListener(PartnerAppsFragment fragment, TextView label, Ref.ObjectRef pickerRef, String[] values, Typeface typeface) {
        this.fragment = fragment;
        this.label = label;
        this.pickerRef = pickerRef;
        this.values = values;
        this.typeface = typeface;
    }

    @Override
    public void onScrollStateChange(NumberPicker picker, int state) {
        boolean idle = state == SCROLL_STATE_IDLE;
        label.setVisibility(idle ? View.VISIBLE : View.INVISIBLE);
        if (idle) {
            PartnerAppsFragment.updatePickerLabel(pickerRef, label, values, typeface);
        }
    }
}
