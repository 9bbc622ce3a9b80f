/*
 * Exposes DEFAULT_INDEX, fixed at zero in a static initializer.
 */
package unnamed;

public abstract class DefaultConstants extends ConstantsBase {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }
}
