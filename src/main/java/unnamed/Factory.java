package unnamed;

/** The factory a ClassFactoryPair binds to a class. */
public interface Factory {
}
