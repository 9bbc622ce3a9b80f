/*
 * Holds a constant ZERO, which is set to 0 when the class loads.
 */
package unnamed;

public abstract class ThreadLocalHolder2 {
    public static final int ZERO;

    static {
        ZERO = 0;
        new ThreadLocal<>();
    }
}
