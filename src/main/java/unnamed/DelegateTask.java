package unnamed;

/** A task that an ExclusiveRunnable stands for; it describes it through toString. */
public interface DelegateTask extends Runnable {
}
