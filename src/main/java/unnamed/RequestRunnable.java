package unnamed;

/** Runs a ComponentRequest's work where it was posted. */
public final class RequestRunnable implements Runnable {
    public final ComponentRequest request;
    public final int kind;

    public RequestRunnable(ComponentRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        request.task.run();
    }
}
