package unnamed;

import java.util.concurrent.Callable;

/** Work run inside a work-database transaction; kind 2, the one AlarmHelper uses, takes the next alarm id. */
public final class TransactionTask implements Callable<Object> {
    public final AlarmIdAllocator allocator;
    public final int kind;

    public TransactionTask(AlarmIdAllocator allocator, int kind) {
        this.allocator = allocator;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return allocator.nextAlarmId();
    }
}
