/*
 * Builds the shared constants instance once during class initialization, after guarded probes of
 * the Dalvik VMStack API, the reported stack class and the device fingerprint.
 */
package unnamed;

import android.os.Build;

import dalvik.system.VMStack;

public final class EnvironmentDetector extends LoggingPlatform {

    public static final PruneBuilder constants;

    static {
        // The probe results below are evaluated but not stored.
        try {
            Class<?> clazz = Class.forName("dalvik.system.VMStack");
            clazz.getMethod("getStackClass2", new Class[0]);
            String stackClass = getStackClassName();
            ExpectedCaller.class.getName().equals(stackClass);
        } catch (Throwable t) {
        }
        String fingerprint = Build.FINGERPRINT;
        if (fingerprint != null) {
            fingerprint.equals("robolectric");
        }
        constants = new PruneBuilder(27);
    }

    /**
     * Returns the name of the class that VMStack.getStackClass2 reports, or null when that call
     * fails with any Throwable, including on runtimes that lack it.
     */
    public static String getStackClassName() {
        try {
            return VMStack.getStackClass2().getName();
        } catch (Throwable t) {
            return null;
        }
    }
}
