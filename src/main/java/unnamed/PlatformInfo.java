/*
 * Loading the class sets DEFAULT_VALUE to 0 and fetches its class loader without keeping it.
 */
package unnamed;

public abstract class PlatformInfo {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        PlatformInfo.class.getClassLoader();
    }
}
