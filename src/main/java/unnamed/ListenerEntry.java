package unnamed;

import java.util.concurrent.Executor;

/** A token listener with the executor it is told on. */
public final class ListenerEntry {
    public final Executor executor;
    public final ResultConsumer listener;

    public ListenerEntry(Executor executor, ResultConsumer listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
