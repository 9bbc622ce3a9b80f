package unnamed;

/** Told once a component's provider is available (TaskDispatcher2). */
public interface TaskListener {
    void accept(DataSource provider);
}
