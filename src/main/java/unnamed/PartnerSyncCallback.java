package unnamed;

import kotlin.jvm.functions.Function1;
import android.widget.Toast;

/**
 * Results for PartnerAppsFragment, handled on the main thread: 0 partner apps loaded, 1 usage
 * requested from the partner's phone (start polling), 4 a poll's result (TaskRunnable 12 makes the
 * poll), 5 my apps loaded.
 */
public final class PartnerSyncCallback implements Function1 {
    // Poll every 3 s for up to 90 s.
    static final long POLL_MS = 3000L;
    static final long WAIT_MS = 90_000L;
    public final PartnerAppsFragment fragment;
    public final int kind;

    public PartnerSyncCallback(PartnerAppsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        fragment.handler.post(() -> handle((Result2) value));
        return kotlin.Unit.INSTANCE;
    }

    private void handle(Result2 result) {
        PartnerAppsFragment f = fragment;
        if (!f.isAdded() || f.getView() == null) {
            return;
        }
        if (kind == 1) {
            f.setBusy(result.success ? "Waiting for partner to sync" : result.message, false);
            if (result.success) {
                f.partnerWaiting = true;
                f.pendingDeadline = System.currentTimeMillis() + WAIT_MS;
                f.pendingRunnable = new TaskRunnable(f, 12);
                f.handler.postDelayed(f.pendingRunnable, POLL_MS);
                f.updateSyncButton();
            } else if (!f.openAppSettings(result)) {
                Toast.makeText(f.requireActivity(), result.message, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (kind == 4) {
            if (!f.partnerWaiting) {
                return;
            }
            PartnerAppData data = result.success ? (PartnerAppData) result.value : null;
            if (data != null && newest(data) > f.lastPartnerUpdate) {
                stopWaiting();
                show(data, "");
                Toast.makeText(f.requireActivity(), "Partner apps synced", Toast.LENGTH_SHORT).show();
            } else if (System.currentTimeMillis() < f.pendingDeadline) {
                f.retryCount++;
                f.handler.postDelayed(f.pendingRunnable, POLL_MS);
            } else {
                stopWaiting();
                f.summaryText.setText("Your partner's phone has not synced yet. Try again later.");
            }
            return;
        }
        f.setBusy("", false);
        if (result.success) {
            show((PartnerAppData) result.value, result.message);
        } else if (!f.openAppSettings(result)) {
            PartnerAppsFragment.applyDataWithDefaults(f, EmptyList.INSTANCE, new AppBlocksState(), result.message, null, null, 0L, 56);
        }
    }

    private void show(PartnerAppData data, String message) {
        // My data answers the day asked for; the partner's is for the day of their last upload.
        long day = kind == 5 ? fragment.selectedDayStart : data.dayStart;
        fragment.applyData(data.apps, data.blocks, message, data.mutualApps, data.events, day);
    }

    /** The newest upload time in the data. */
    static long newest(PartnerAppData data) {
        long t = 0;
        for (BalanceValue d : data.events) {
            t = Math.max(t, d.updatedAt);
        }
        for (AccountInfo a : data.apps) {
            t = Math.max(t, a.updatedAt);
        }
        return t;
    }

    private void stopWaiting() {
        PartnerAppsFragment f = fragment;
        if (f.pendingRunnable != null) {
            f.handler.removeCallbacks(f.pendingRunnable);
        }
        f.pendingRunnable = null;
        f.partnerWaiting = false;
        f.pendingDeadline = 0L;
        f.retryCount = 0;
        if (f.isAdded() && f.getView() != null) {
            f.updateSyncButton();
        }
    }
}
