/*
 * Records an activity resume (kind 0) or pause (any other kind) against an ActivityTracker, run as
 * a Runnable. A pause logs the time and posts a PauseRunnable with a 2000 ms delay. It also keeps
 * that runnable in the PauseTracker's pendingRunnable, so a resume arriving within the delay
 * removes the callback before the pause work runs. A resume uses config flags to decide whether to
 * reset the adjustment timer and clears both backgrounded flags. When the host is enabled, it also
 * updates the session timer with fresh clock readings.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public final class ActivityLifecycleTask implements Runnable {
    public final int kind;
    /**
     * Event time given by the caller. It is logged, and on resume it becomes the timer's new start
     * and last time.
     */
    public final long time;
    public final ActivityTracker target;

    /**
     * Both branches store the same values. A null tracker makes requireNonNull throw
     * NullPointerException before target is assigned.
     */
    public ActivityLifecycleTask(ActivityTracker activityTracker, long j, int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.time = j;
                Objects.requireNonNull(activityTracker);
                this.target = activityTracker;
                return;
            default:
                this.time = j;
                Objects.requireNonNull(activityTracker);
                this.target = activityTracker;
                return;
        }
    }

    public final void run() {
        boolean resetTimer;
        int i = this.kind;
        ActivityTracker activityTracker = this.target;
        switch (i) {
            case 0:
                TimerState timerState = activityTracker.timerState;
                activityTracker.assertThread();
                activityTracker.assertInitialized();
                AppMeasurementHost host = (AppMeasurementHost) activityTracker.host;
                ActivityLog log = host.activityLog;
                AppMeasurementHost.checkComponent(log);
                long j = this.time;
                log.debug.log(j, "Activity resumed, time");
                ConfigProvider config = host.config;
                // With SESSION_RESUME on, the timer resets if the default flag is set or the
                // tracker was backgrounded. Otherwise the default flag forces a reset, and failing
                // that the session's backgroundedFlag decides.
                if (config.getFlag((String) null, ConfigKeys.SESSION_RESUME)) {
                    resetTimer = config.getDefaultFlag() || activityTracker.backgrounded;
                } else if (config.getDefaultFlag()) {
                    resetTimer = true;
                } else {
                    MeasurementSession session = host.session;
                    AppMeasurementHost.checkState(session);
                    resetTimer = session.backgroundedFlag.get();
                }
                // A reset gives startTime and lastTime the same event time; for example, a resume
                // at 5000 leaves both at 5000.
                if (resetTimer) {
                    ((ActivityTracker) timerState.tracker).assertThread();
                    ((AdjustmentTimer) timerState.timer).reset();
                    timerState.startTime = j;
                    timerState.lastTime = j;
                }
                PauseTracker credentials = activityTracker.pauseTracker;
                ActivityTracker pausedTracker = (ActivityTracker) credentials.tracker;
                pausedTracker.assertThread();
                PauseRunnable pauseRunnable = (PauseRunnable) credentials.pendingRunnable;
                // pendingRunnable stays null until a pause has run, and it is not cleared here.
                // Removing a runnable that is no longer queued does nothing.
                if (pauseRunnable != null) {
                    pausedTracker.handler.removeCallbacks(pauseRunnable);
                }
                MeasurementSession session2 = ((AppMeasurementHost) pausedTracker.host).session;
                AppMeasurementHost.checkState(session2);
                // Resuming clears both the session's backgroundedFlag and the tracker's backgrounded
                // state.
                session2.backgroundedFlag.set(false);
                pausedTracker.assertThread();
                pausedTracker.backgrounded = false;
                ComponentHolder3 h = activityTracker.sessionTimer;
                ActivityTracker activityTracker2 = (ActivityTracker) h.tracker;
                activityTracker2.assertThread();
                AppMeasurementHost a2 = (AppMeasurementHost) activityTracker2.host;
                if (a2.isEnabled()) {
                    a2.clock.getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    // The elapsed-realtime reading is passed only when ELAPSED_REALTIME is on;
                    // otherwise 0 is sent in its place.
                    h.update(currentTimeMillis, a2.config.getFlag((String) null, ConfigKeys.ELAPSED_REALTIME) ? SystemClock.elapsedRealtime() : 0L);
                    return;
                }
                return;
            default:
                activityTracker.assertThread();
                activityTracker.assertInitialized();
                AppMeasurementHost a3 = (AppMeasurementHost) activityTracker.host;
                ActivityLog l2 = a3.activityLog;
                AppMeasurementHost.checkComponent(l2);
                long j2 = this.time;
                l2.debug.log(j2, "Activity paused, time");
                PauseTracker credentials2 = activityTracker.pauseTracker;
                ActivityTracker activityTracker3 = (ActivityTracker) credentials2.tracker;
                ((AppMeasurementHost) activityTracker3.host).clock.getClass();
                // The runnable captures the wall-clock time of the pause and the event time. It is
                // stored before posting so the next resume can find and cancel it.
                PauseRunnable pauseRunnable2 = new PauseRunnable(credentials2, System.currentTimeMillis(), j2);
                credentials2.pendingRunnable = pauseRunnable2;
                activityTracker3.handler.postDelayed(pauseRunnable2, 2000L);
                // With the default flag set, a pause resets the timer at once, and the resume
                // condition above then always resets it too.
                if (a3.config.getDefaultFlag()) {
                    ((AdjustmentTimer) activityTracker.timerState.timer).reset();
                    return;
                }
                return;
        }
    }
}
