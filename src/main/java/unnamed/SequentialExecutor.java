/*
 * Queues submitted commands and hands a single drainer object to a delegate executor. The queue is
 * shared, and its monitor is the lock for all state changes. runState tracks whether a worker is
 * idle, being handed off, pending or running. runSequence lets a submitter check, after handing
 * off the drainer, that the state has not moved on before it promotes the hand-off.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
    public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());
    public final QueueDrainer drainer;
    public final Executor delegate;
    public final ArrayDeque<Runnable> queue;
    public long runSequence;
    public int runState;

    public SequentialExecutor(Executor executor) {
        this.queue = new ArrayDeque<>();
        this.runState = 1;
        this.runSequence = 0;
        this.drainer = new QueueDrainer(this, 23);
        this.delegate = Objects.requireNonNull(executor);
    }

    @Override
    public final void execute(final Runnable command) {
        Objects.requireNonNull(command);
        long sequence;
        ExecutionTask executionTask;
        synchronized (this.queue) {
            int n = this.runState;
            // States 3 and 4: a worker is already pending or running and will take the command
            if (n == 4 || n == 3) {
                this.queue.add(command);
                return;
            }
            sequence = this.runSequence;
            // The first command of a new cycle is wrapped, so the exact queued object can be found
            // and removed again if the hand-off fails.
            executionTask = new ExecutionTask(command, 4);
            this.queue.add(executionTask);
            this.runState = 2;
        }
        try {
            this.delegate.execute(this.drainer);
        }
        catch (Error | RuntimeException throwable) {
            synchronized (this.queue) {
                int n;
                // The task is removed only while no worker has started (state 1 or 2). If the
                // drainer has already taken it, it stays accepted.
                n = this.runState != 1 && this.runState != 2 || !this.queue.removeLastOccurrence(executionTask) ? 0 : 1;
                // The error is rethrown unless it is a rejection whose task the drainer already
                // took, in which case the command counts as submitted and the method returns.
                if (!(throwable instanceof RejectedExecutionException) || n != 0) throw throwable;
                return;
            }
        }
        // The unlocked check skips the lock when the state has already moved on. The locked check
        // then promotes 2 to 3 only if runSequence is unchanged since before the hand-off.
        if (this.runState != 2) return;
        synchronized (this.queue) {
            if (this.runSequence != sequence || this.runState != 2) return;
            this.runState = 3;
            return;
        }
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SequentialExecutor@");
        stringBuilder.append(System.identityHashCode(this));
        stringBuilder.append("{");
        stringBuilder.append(this.delegate);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
