package unnamed;

/** Context shared by the tasks of a chain. */
public interface TaskContext {
}
