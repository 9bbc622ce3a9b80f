/*
 * Holds one shared IndexedFactory, created once when the class initializes.
 */
package unnamed;

public abstract class DefaultsHolder {
    public static final IndexedFactory DEFAULTS = new IndexedFactory(29);
}
