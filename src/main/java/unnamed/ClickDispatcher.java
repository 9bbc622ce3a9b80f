package unnamed;

import android.view.View;

/** Kind 14: a chart bar of PartnerAppsFragment selects its day and loads it. */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object value;

    public ClickDispatcher(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        PartnerAppsFragment fragment = (PartnerAppsFragment) target;
        fragment.selectedDayStart = ((BalanceValue) value).dayStart;
        fragment.loadApps();
    }
}
