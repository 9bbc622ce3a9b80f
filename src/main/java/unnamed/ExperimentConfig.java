package unnamed;

/** Configuration a ConfigEntry points at. */
public interface ExperimentConfig {
}
