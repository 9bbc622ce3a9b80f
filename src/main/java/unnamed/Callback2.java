package unnamed;

import kotlin.jvm.functions.Function1;

/** One saved rule's result: on the main thread, continues PartnerAppsFragment.saveNext with the next app. */
public final class Callback2 implements Function1 {
    public final PartnerAppsFragment fragment;
    public final java.util.ArrayList apps;
    public final int index;
    public final boolean save;
    public final String ruleType;
    public final int limit;
    public final int start;
    public final int end;
    public final String errorMessage;

    public Callback2(PartnerAppsFragment fragment, java.util.ArrayList apps, int index, boolean save, String ruleType, int limit, int start,
                     int end, String errorMessage) {
        this.fragment = fragment;
        this.apps = apps;
        this.index = index;
        this.save = save;
        this.ruleType = ruleType;
        this.limit = limit;
        this.start = start;
        this.end = end;
        this.errorMessage = errorMessage;
    }

    @Override
    public Object invoke(Object value) {
        Result2 result = (Result2) value;
        fragment.handler.post(() -> {
            if (!fragment.isAdded()) {
                return;
            }
            // The first error is kept; a premium error also shows the premium message.
            String error = errorMessage;
            if (!result.success && StringUtils.isNullOrEmpty(error)) {
                error = fragment.openAppSettings(result) || !StringUtils.isBlank(result.message) ? result.message : "Could not save the app rule.";
            }
            fragment.saveNext(apps, index + 1, save, ruleType, limit, start, end, error);
        });
        return kotlin.Unit.INSTANCE;
    }
}
