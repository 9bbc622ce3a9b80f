package unnamed;

import kotlin.jvm.functions.Function1;

/** Whether a usage day overlaps start..end. */
public final class RangeWindow implements Function1 {
    public final PartnerAppsFragment fragment;
    public final long start;
    public final long end;

    public RangeWindow(PartnerAppsFragment fragment, long start, long end) {
        this.fragment = fragment;
        this.start = start;
        this.end = end;
    }

    @Override
    public Object invoke(Object day) {
        return PartnerAppsFragment.overlapMillis((BalanceValue) day, start, end) > 0L;
    }
}
