package unnamed;

import android.view.View;

/** An app row (0) or its lock button (1): in bulk mode (de)selects the app, else the lock opens the rule editor. */
public final class AppRowClickListener implements View.OnClickListener {
    public final PartnerAppsFragment fragment;
    public final AccountInfo app;
    public final int kind;

    public AppRowClickListener(PartnerAppsFragment fragment, AccountInfo app, int kind) {
        this.fragment = fragment;
        this.app = app;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PartnerAppsFragment f = fragment;
        if (f.owner != AppOwner.PARTNER) {
            return;
        }
        if (f.bulkSelect) {
            if (!f.selectedPackages.remove(app.packageName)) {
                f.selectedPackages.add(app.packageName);
            }
            f.render();
        } else if (kind == 1) {
            f.openRuleEditor(ListUtils.listOf(app));
        }
    }
}
