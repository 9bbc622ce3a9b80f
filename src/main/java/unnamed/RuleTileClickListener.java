package unnamed;

import kotlin.jvm.internal.Ref;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Ref.IntRef;

/** A rule-type tile: selects its type and rebuilds the tile grid and the type's form. */
public final class RuleTileClickListener implements View.OnClickListener {
    public final Ref.ObjectRef ruleType;
    public final RuleType tileType;
    public final LinearLayout grid;
    public final Activity activity;
    public final PartnerAppsFragment fragment;
    public final LinearLayout form;
    public final IntRef dailyLimit;
    public final IntRef from;
    public final IntRef until;

    public RuleTileClickListener(Ref.ObjectRef ruleType, RuleType tileType, LinearLayout grid, Activity activity, PartnerAppsFragment fragment,
                              LinearLayout form, IntRef dailyLimit, IntRef from, IntRef until) {
        this.ruleType = ruleType;
        this.tileType = tileType;
        this.grid = grid;
        this.activity = activity;
        this.fragment = fragment;
        this.form = form;
        this.dailyLimit = dailyLimit;
        this.from = from;
        this.until = until;
    }

    @Override
    public void onClick(View view) {
        ruleType.element = tileType;
        PartnerAppsFragment.buildRuleTypeGrid(grid, activity, fragment, ruleType, form, dailyLimit, from, until);
        PartnerAppsFragment.populateRuleOptions(form, ruleType, fragment, activity, dailyLimit, from, until);
    }
}
