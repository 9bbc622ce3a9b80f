package unnamed;

/** The work a DeferredTask runs: in the background, then its result on the main thread. */
public interface BackgroundWork {
    Object runInBackground();

    void onResult(Object result);
}
