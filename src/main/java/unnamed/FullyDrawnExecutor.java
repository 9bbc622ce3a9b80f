package unnamed;

/** androidx.activity's report-fully-drawn executor: the action waiting for the next frame (TaskRunnable 3 runs it once). */
public final class FullyDrawnExecutor {
    public Runnable pending;
}
