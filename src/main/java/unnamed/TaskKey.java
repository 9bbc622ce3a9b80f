package unnamed;

/** Identifies a task in a chain. */
public interface TaskKey {
}
