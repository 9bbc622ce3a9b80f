package unnamed;

import android.os.StrictMode;

/** The priority and StrictMode policy a worker thread takes (RunnableTask tag 14). */
public final class ThreadConfig {
    public final int priority;
    // Null keeps the thread's current policy.
    public final StrictMode.ThreadPolicy threadPolicy;

    public ThreadConfig(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
