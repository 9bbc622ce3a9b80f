package unnamed;

/** Experiment ids a LogEvent may carry. */
public interface ExperimentIdSet {
}
