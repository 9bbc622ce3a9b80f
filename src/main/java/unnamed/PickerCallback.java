package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.IntRef;

/**
 * The daily-limit wheels: 0 hours, 1 minutes. Stores the wheel's value, then reports the limit in
 * minutes (1..1440; at 24 h the minutes count as 0).
 */
public final class PickerCallback implements Function1 {
    public final IntRef changed;
    public final IntRef other;
    public final Function1 callback;
    public final int kind;

    public PickerCallback(IntRef changed, IntRef other, Function1 callback, int kind) {
        this.changed = changed;
        this.other = other;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        changed.element = (Integer) value;
        int hours = kind == 0 ? changed.element : other.element;
        int minutes = hours == 24 ? 0 : kind == 0 ? other.element : changed.element;
        return callback.invoke(Objects2.clamp(hours * 60 + minutes, 1, 1440));
    }
}
