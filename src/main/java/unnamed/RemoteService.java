package unnamed;

import android.os.IInterface;

/** A binder interface of a remote service. */
public interface RemoteService extends IInterface {
}
