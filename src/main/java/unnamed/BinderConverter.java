/*
 * Turns a raw IBinder into the interface object a caller works with.
 */
package unnamed;

import android.os.IBinder;

public interface BinderConverter {
    Object asInterface(IBinder binder);
}
