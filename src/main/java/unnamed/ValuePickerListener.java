package unnamed;

import kotlin.jvm.functions.Function1;
import android.graphics.Typeface;
import android.widget.NumberPicker;
import android.widget.TextView;

/** A picked value: the overlay label shows it and callback gets its index. */
public final class ValuePickerListener implements NumberPicker.OnValueChangeListener {
    public final PartnerAppsFragment fragment;
    public final TextView label;
    public final String[] values;
    public final Typeface typeface;
    public final Function1 callback;

    public ValuePickerListener(PartnerAppsFragment fragment, TextView label, String[] values, Typeface typeface, Function1 callback) {
        this.fragment = fragment;
        this.label = label;
        this.values = values;
        this.typeface = typeface;
        this.callback = callback;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        Object text = MessageExtractor.elementAt(newValue, values);
        label.setText(text == null ? "" : (String) text);
        callback.invoke(newValue);
    }
}
