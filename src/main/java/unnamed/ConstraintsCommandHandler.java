package unnamed;

import android.content.Context;

public final class ConstraintsCommandHandler {
    public static final String TAG = Logger2.tagWithPrefix("ConstraintsCmdHandler");

    public final CommandDispatcher dispatcher;

    public final int startId;
    public final ConstraintsTracker constraintsTracker;

    /**
     * The context is not kept. The constraints tracker is built from the start request's
     * environment container.
     */
    public ConstraintsCommandHandler(Context context, CommandDispatcher dispatcher, int startId,
                              StartRequest startRequest) {
        this.dispatcher = dispatcher;
        this.startId = startId;
        ComponentContainer scheduler = startRequest.environment.container;
        constraintsTracker = new ConstraintsTracker(scheduler);
    }
}
