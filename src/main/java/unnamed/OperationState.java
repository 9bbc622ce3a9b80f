package unnamed;

/** The state of a submitted work operation (WorkManager's own base keeps its constructor package-private). */
public abstract class OperationState {
}
