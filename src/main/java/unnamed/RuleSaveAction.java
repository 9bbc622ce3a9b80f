package unnamed;

import android.widget.Toast;

import java.util.List;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * The rule editor's Save button. Stands in for ScheduleTask case 2, which cannot come into the build
 * while that mixed file's other cases (PartnerConnection, HomeFragment) do not compile; once it does,
 * point the fragment back at new ScheduleTask(..., 2) and delete this class.
 */
public final class RuleSaveAction implements Callback {
    public final ObjectRef ruleType;
    public final PartnerAppsFragment fragment;
    public final List apps;
    public final IntRef limit;
    public final IntRef start;
    public final IntRef end;

    public RuleSaveAction(ObjectRef ruleType, PartnerAppsFragment fragment, List apps, IntRef limit, IntRef start, IntRef end) {
        this.ruleType = ruleType;
        this.fragment = fragment;
        this.apps = apps;
        this.limit = limit;
        this.start = start;
        this.end = end;
    }

    @Override
    public Object invoke() {
        RuleType type = (RuleType) ruleType.element;
        if (type == RuleType.SCHEDULE && start.element == end.element) {
            Toast.makeText(fragment.requireActivity(), "Select different start and end times.", Toast.LENGTH_SHORT).show();
        } else if (type == RuleType.DAILY_LIMIT && limit.element <= 0) {
            Toast.makeText(fragment.requireActivity(), "Select at least 1 minute for the daily limit.", Toast.LENGTH_SHORT).show();
        } else {
            fragment.dismissSheet(true);
            // The mask leaves unused values at their defaults (limit 0, schedule ends -1).
            PartnerAppsFragment.saveRules(fragment, apps, type != RuleType.NONE, type.name().toLowerCase(java.util.Locale.US),
                    type == RuleType.DAILY_LIMIT ? Objects2.clamp(limit.element, 1, 1440) : 0, start.element, end.element,
                    type == RuleType.SCHEDULE ? 72 : type == RuleType.DAILY_LIMIT ? 112 : 120);
        }
        return kotlin.Unit.INSTANCE;
    }
}
