package unnamed;

import kotlin.jvm.functions.Function1;
import com.dallerio.honeypair.RemoteAppConfig;

/**
 * HomeFragment's results, applied on the main thread while the fragment is attached: kind 0 remote
 * settings (AccountObserver), 3 their failure, 1 the plan overview (PlanUpdateTask mode 0), 2 the
 * partner's usage (also a Sync now's poll result).
 */
public final class HomeTaskCallback implements Function1 {
    public final HomeFragment fragment;
    public final int kind;

    public HomeTaskCallback(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        fragment.mainHandler.post(() -> apply(value));
        return kotlin.Unit.INSTANCE;
    }

    private void apply(Object value) {
        if (kind == 1) {
            // PlanUpdateTask clears adBannerRequested and checks isAdded itself.
            new PlanUpdateTask(fragment, (Result2) value, 0).run();
            return;
        }
        if (!fragment.isAdded()) {
            return;
        }
        switch (kind) {
            case 0:
                fragment.remoteConfig = (RemoteAppConfig) value;
                fragment.applyRemoteConfig(fragment.remoteConfig);
                break;
            case 2: {
                Result2 result = (Result2) value;
                if (result.success && result.value instanceof PartnerAppData) {
                    fragment.applyUsageSummary((PartnerAppData) result.value);
                } else {
                    fragment.usageUpdated.setText(AppUtils.localizeServerMessage(fragment.getActivity(), result.message));
                }
                // A Sync now ends once the partner's upload is newer than the request, on a failure, or
                // after PartnerSyncCallback's wait (counted in polls); else TaskRunnable 10 asks again.
                if (fragment.syncing) {
                    boolean fresh = result.value instanceof PartnerAppData
                            && PartnerSyncCallback.newest((PartnerAppData) result.value) >= fragment.syncStartTime;
                    if (!result.success || fresh || fragment.getRetryCount() >= PartnerSyncCallback.WAIT_MS / PartnerSyncCallback.POLL_MS) {
                        fragment.retryLastRequest();
                    } else {
                        fragment.setRetryCount(fragment.getRetryCount() + 1);
                        fragment.tickRunnable = new TaskRunnable(fragment, 10);
                        fragment.mainHandler.postDelayed(fragment.tickRunnable, PartnerSyncCallback.POLL_MS);
                    }
                }
                break;
            }
            default: {
                String language = PrefsHelper.getLanguage(fragment.getActivity());
                fragment.showToast(String.format(AppUtils.chooserStringsFor(language).getRemoteSettingsUnavailable(), value));
                break;
            }
        }
    }
}
