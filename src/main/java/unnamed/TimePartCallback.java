package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.IntRef;

/** One part of a schedule time (0 hour, 1 minute, 2 AM/PM): stores it and reports the minute of the day. */
public final class TimePartCallback implements Function1 {
    public final IntRef changed;
    public final Function1 callback;
    public final PartnerAppsFragment fragment;
    public final IntRef first;
    public final IntRef second;
    public final int kind;

    public TimePartCallback(IntRef changed, Function1 callback, PartnerAppsFragment fragment, IntRef first, IntRef second, int kind) {
        this.changed = changed;
        this.callback = callback;
        this.fragment = fragment;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        changed.element = (Integer) value;
        IntRef hour = kind == 0 ? changed : first;
        IntRef minute = kind == 1 ? changed : kind == 0 ? first : second;
        IntRef period = kind == 2 ? changed : second;
        PartnerAppsFragment.emitScheduleTime(callback, fragment, hour, minute, period);
        return kotlin.Unit.INSTANCE;
    }
}
