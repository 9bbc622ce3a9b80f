package unnamed;

/** Outcome that a task hands to its ResultListener. */
public interface TaskResult {
}
