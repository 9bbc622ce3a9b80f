package unnamed;

/** A component's dependency, compared by value in KeyFlagPair. */
public interface Dependency {
}
