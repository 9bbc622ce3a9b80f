package unnamed;

import kotlin.jvm.functions.Function0;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Actions on a list of apps: 0 select all visible, 1 (the two-argument form) open the rule editor
 * for the selected ones, 2 check the partner's permissions again, 3 remove the rule.
 */
public final class ListActionListener implements Function0 {
    public final PartnerAppsFragment fragment;
    public final List apps;
    public final int kind;

    public ListActionListener(PartnerAppsFragment fragment, List apps, int kind) {
        this.fragment = fragment;
        this.apps = apps;
        this.kind = kind;
    }

    public ListActionListener(List apps, PartnerAppsFragment fragment) {
        this(fragment, apps, 1);
    }

    @Override
    public Object invoke() {
        PartnerAppsFragment f = fragment;
        if (kind == 0) {
            for (Object app : apps) {
                f.selectedPackages.add(((AccountInfo) app).packageName);
            }
            f.render();
        } else if (kind == 1) {
            List picked = new ArrayList();
            for (Object app : apps) {
                if (f.selectedPackages.contains(((AccountInfo) app).packageName)) {
                    picked.add(app);
                }
            }
            if (picked.isEmpty()) {
                Toast.makeText(f.requireActivity(), "Select apps first.", Toast.LENGTH_SHORT).show();
            } else {
                f.openRuleEditor(picked);
            }
        } else if (kind == 2) {
            f.dismissSheet(false);
            f.openRuleEditor(apps);
        } else {
            f.dismissSheet(true);
            PartnerAppsFragment.saveRules(f, apps, false, "none", 0, 0, 0, 120);
        }
        return kotlin.Unit.INSTANCE;
    }
}
