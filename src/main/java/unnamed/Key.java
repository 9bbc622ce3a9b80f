package unnamed;

/** A lookup key; implementations define equality by value. */
public interface Key {
}
