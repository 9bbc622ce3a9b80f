package unnamed;

/** Schedules App Check token refreshes while someone listens for tokens. */
public final class RefreshManager {
    public final DelayedTaskScheduler refresher;
    public volatile int listenerCount;
    // -1 until a token sets when it should be refreshed.
    public volatile long nextRefreshTimeMillis = -1L;

    public RefreshManager(DelayedTaskScheduler refresher) {
        this.refresher = refresher;
    }

    public boolean shouldScheduleRefresh() {
        return listenerCount > 0 && nextRefreshTimeMillis != -1L;
    }
}
