package unnamed;

import com.dallerio.honeypair.RemoteAppConfig;

/**
 * HomeFragment's results, applied on the main thread while the fragment is attached: kind 0 remote
 * settings (AccountObserver), 3 their failure, 1 the plan overview (PlanUpdateTask mode 0), 2 the
 * partner's usage (also ends a Sync now).
 */
public final class HomeTaskCallback implements Function {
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
                if (fragment.syncing) {
                    fragment.retryLastRequest();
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
