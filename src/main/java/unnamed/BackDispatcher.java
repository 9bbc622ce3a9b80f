package unnamed;

/** Back-press dispatch state: the registered callbacks and the one whose back gesture is in progress. */
public final class BackDispatcher {
    public final CallbackDeque callbacks = new CallbackDeque();
    public BackPressCallback inProgressCallback;
}
