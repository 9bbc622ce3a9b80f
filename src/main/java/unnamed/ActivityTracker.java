package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Tracks activity resumes and pauses for measurement; its work runs on its handler's thread. */
public final class ActivityTracker extends InitializableComponent {
    public final Handler handler;
    public final TimerState timerState;
    public final PauseTracker pauseTracker;
    public final ComponentHolder3 sessionTimer;
    // Set once a pause's delayed work ran; a resume clears it.
    public boolean backgrounded;

    public ActivityTracker(AppMeasurementHost host, Handler handler) {
        super(host);
        this.handler = handler;
        this.timerState = new TimerState(this, new AdjustmentTimer());
        this.pauseTracker = new PauseTracker(this);
        this.sessionTimer = new ComponentHolder3(this, 0);
    }

    @Override
    public boolean doInitialize() {
        return false;
    }

    public void assertThread() {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void assertInitialized() {
        checkInitialized();
    }
}
