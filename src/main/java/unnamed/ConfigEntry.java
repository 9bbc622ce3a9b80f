/*
 * Immutable triple that ties a numeric id and a label to an ExperimentConfig, all set once in the
 * constructor.
 */
package unnamed;

public final class ConfigEntry {
    public final int id;
    public final ExperimentConfig target;
    public final String label;

    public ConfigEntry(int id, ExperimentConfig target, String label) {
        this.id = id;
        this.target = target;
        this.label = label;
    }
}
