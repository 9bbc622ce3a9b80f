/*
 * Abstract Binder that is both a RemoteService and an IInterface, with INTERFACE_VERSION fixed at
 * 0.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class RemoteServiceStub2 extends Binder implements RemoteService, IInterface {
    public static final int INTERFACE_VERSION = 0;
}
