package unnamed;

/**
 * Holds table observers; a removed observer gets no further invalidations.
 */
public interface ObserverRegistry {
    void removeObserver(InvalidationObserver observer);
}
