package unnamed;

import android.view.View;

/**
 * PartnerAppsFragment's header clicks: 0 recent sort toggle, 1 sync, 2..4 close a sheet, 5 back,
 * 6 refresh, 7 filter, 8 Me tab, 9 Partner tab.
 */
public final class SheetClickListener implements View.OnClickListener {
    public final PartnerAppsFragment fragment;
    public final int kind;

    public SheetClickListener(PartnerAppsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PartnerAppsFragment f = fragment;
        switch (kind) {
            case 0:
                f.sortOrder = f.sortOrder == AppSortOrder.RECENT ? AppSortOrder.OLDEST : AppSortOrder.RECENT;
                f.render();
                return;
            case 1:
                // On my tab, loading my apps also uploads them for the partner.
                if (f.owner == AppOwner.PARTNER) {
                    f.requestPartnerUsage();
                } else {
                    f.loadApps();
                }
                return;
            case 5:
                f.requireActivity().onBackPressed();
                return;
            case 6:
                f.loadApps();
                return;
            case 7:
                f.showFilterSheet();
                return;
            case 8:
            case 9:
                AppOwner owner = kind == 8 ? AppOwner.ME : AppOwner.PARTNER;
                if (f.owner != owner && !f.busy) {
                    f.owner = owner;
                    f.bulkSelect = false;
                    f.selectedPackages.clear();
                    f.loadApps();
                }
                return;
            default:
                f.dismissSheet(true);
        }
    }
}
