package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * PartnerAppsFragment's sheet and header actions: 0..10 pick a filter or sort order, 11 toggle bulk
 * select, 12 sync partner apps, 13 refresh blocks, 14 open the filter, 15 and 16 close a sheet.
 */
public final class RulesAction implements Function0 {
    static final AppFilter[] FILTERS = {AppFilter.BLOCKED, AppFilter.UNBLOCKED, null, null, null, null, null, null, AppFilter.ALL,
            AppFilter.USED, AppFilter.UNUSED};
    public final PartnerAppsFragment fragment;
    public final int kind;

    public RulesAction(PartnerAppsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        PartnerAppsFragment f = fragment;
        if (kind <= 10) {
            if (FILTERS[kind] != null) {
                f.filter = FILTERS[kind];
            } else {
                f.sortOrder = AppSortOrder.values()[kind - 2];
            }
            f.dismissSheet(true);
            f.render();
        } else if (kind == 11) {
            f.bulkSelect = !f.bulkSelect;
            f.selectedPackages.clear();
            f.render();
        } else if (kind == 12) {
            f.requestPartnerUsage();
        } else if (kind == 13) {
            f.loadApps();
        } else if (kind == 14) {
            f.showFilterSheet();
        } else {
            f.dismissSheet(true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
