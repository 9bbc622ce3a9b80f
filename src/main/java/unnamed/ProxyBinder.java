/*
 * Each of the four calls writes its arguments into a parcel from obtainData, sends it through
 * transact with its own code, and unwraps the strong binder in the reply as an IObjectWrapper.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class ProxyBinder extends BaseProxy {
    public ProxyBinder(IBinder binder, String str, int i) {
        super(binder, str, i);
    }

    public final IObjectWrapper createInterstitial(IObjectWrapper wrapper, String s, int i) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeStrongInterface(wrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        // Code 2 and the argument order above must match what the receiving side expects.
        Parcel parcelC = transact(parcel, 2);
        // The binder is read and wrapped before the reply is recycled, since a recycled parcel
        // must not be read again.
        final IObjectWrapper ow = IObjectWrapper.Stub.asInterface(parcelC.readStrongBinder());
        parcelC.recycle();
        return ow;
    }

    public final IObjectWrapper createBanner(IObjectWrapper wrapper, String s, int i) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeStrongInterface(wrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        Parcel parcelC = transact(parcel, 4);
        final IObjectWrapper ow = IObjectWrapper.Stub.asInterface(parcelC.readStrongBinder());
        parcelC.recycle();
        return ow;
    }

    public final IObjectWrapper createSearch(IObjectWrapper wrapper, String s, boolean z, long j) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeStrongInterface(wrapper);
        parcel.writeString(s);
        // The boolean travels as an int, 1 for true and 0 for false.
        parcel.writeInt(z ? 1 : 0);
        parcel.writeLong(j);
        Parcel parcelC = transact(parcel, 7);
        final IObjectWrapper ow = IObjectWrapper.Stub.asInterface(parcelC.readStrongBinder());
        parcelC.recycle();
        return ow;
    }

    public final IObjectWrapper createNativeAd(IObjectWrapper wrapper, String s, int i, IObjectWrapper extraWrapper) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeStrongInterface(wrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        // The second wrapper goes after the int, so the receiver reads it in that position.
        parcel.writeStrongInterface(extraWrapper);
        Parcel parcelC = transact(parcel, 8);
        final IObjectWrapper ow = IObjectWrapper.Stub.asInterface(parcelC.readStrongBinder());
        parcelC.recycle();
        return ow;
    }
}
