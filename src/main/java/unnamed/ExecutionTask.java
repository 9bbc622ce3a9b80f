package unnamed;

/** Wraps a command so SequentialExecutor can find it again in its queue; runs the command. */
public final class ExecutionTask implements Runnable {
    public final Runnable command;
    public final int kind;

    public ExecutionTask(Runnable command, int kind) {
        this.command = command;
        this.kind = kind;
    }

    @Override
    public void run() {
        command.run();
    }

    @Override
    public String toString() {
        return command.toString();
    }
}
