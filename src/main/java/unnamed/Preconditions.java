package unnamed;

/** Checks of the measurement service's state. */
public final class Preconditions {
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
