package unnamed;

import android.content.Context;
import androidx.work.Clock;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.constraints.trackers.Trackers;

public final class ConstraintsCommandHandler {
    public static final String TAG = Logger2.tagWithPrefix("ConstraintsCmdHandler");

    public final Clock dispatcher;

    public final int startId;
    public final WorkConstraintsTracker constraintsTracker;

    /**
     * The context is not kept. The constraints tracker is built from the start request's
     * environment's trackers.
     */
    public ConstraintsCommandHandler(Context context, Clock dispatcher, int startId,
                              StartRequest startRequest) {
        this.dispatcher = dispatcher;
        this.startId = startId;
        Trackers scheduler = startRequest.environment.getTrackers();
        constraintsTracker = new WorkConstraintsTracker(scheduler);
    }
}
