/*
 * Adapts a binder, interface descriptor and transaction code into a RemoteService, passing all
 * three unchanged to BaseProxy.
 */
package unnamed;

import android.os.IBinder;

public final class BinderStub extends BaseProxy implements RemoteService {
    public BinderStub(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
