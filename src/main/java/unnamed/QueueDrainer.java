package unnamed;

import java.util.logging.Level;

/**
 * The worker SequentialExecutor hands to its delegate: runs queued commands one at a time until the
 * queue is empty. States: 1 idle, 2 queuing, 3 queued, 4 running.
 */
public final class QueueDrainer implements Runnable {
    public final SequentialExecutor executor;
    public final int kind;
    public Runnable task;

    public QueueDrainer(SequentialExecutor executor, int kind) {
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            drain();
        } catch (Error e) {
            synchronized (executor.queue) {
                executor.runState = 1;
            }
            throw e;
        }
    }

    private void drain() {
        boolean interrupted = false;
        boolean running = false;
        try {
            while (true) {
                synchronized (executor.queue) {
                    if (!running) {
                        if (executor.runState == 4) {
                            // Another drainer is already running.
                            return;
                        }
                        // A new sequence tells execute that this drain owns the state now.
                        executor.runSequence++;
                        executor.runState = 4;
                        running = true;
                    }
                    task = executor.queue.poll();
                    if (task == null) {
                        executor.runState = 1;
                        return;
                    }
                }
                // Interrupts are not passed from one command to the next; they are restored at the end.
                interrupted |= Thread.interrupted();
                try {
                    task.run();
                } catch (RuntimeException e) {
                    SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + task, e);
                } finally {
                    task = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public String toString() {
        Runnable current = task;
        return current != null ? "SequentialExecutorWorker{running=" + current + "}"
                : "SequentialExecutorWorker{state=" + executor.runState + "}";
    }
}
