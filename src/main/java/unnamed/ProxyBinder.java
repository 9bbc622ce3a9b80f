package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each method writes its arguments in a fixed order and sends a fixed transaction code: 2, 4, 7 or
 * 8. The remote side reads parcels in order, so the write order and the codes must not change.
 */
public final class ProxyBinder extends BaseProxy {
    public ProxyBinder(IBinder binder, String str, int i) {
        super(binder, str, i);
    }

    public final ObjectWrapper createInterstitial(ObjectWrapperStub wrapper, String s, int i) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeStrongInterface(parcel, wrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        // The returned binder stays valid after the reply parcel is recycled.
        Parcel parcelC = transact(parcel, 2);
        final ObjectWrapper ow = ObjectWrapperStub.asInterface(parcelC.readStrongBinder());
        parcelC.recycle();
        return ow;
    }

    public final ObjectWrapper createBanner(ObjectWrapperStub wrapper, String s, int i) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeStrongInterface(parcel, wrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        Parcel parcelC = transact(parcel, 4);
        final ObjectWrapper ow = ObjectWrapperStub.asInterface(parcelC.readStrongBinder());
        parcelC.recycle();
        return ow;
    }

    public final ObjectWrapper createSearch(ObjectWrapperStub wrapper, String s, boolean z, long j) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeStrongInterface(parcel, wrapper);
        parcel.writeString(s);
        // The boolean travels as an int, 1 or 0.
        parcel.writeInt(z ? 1 : 0);
        parcel.writeLong(j);
        Parcel parcelC = transact(parcel, 7);
        final ObjectWrapper ow = ObjectWrapperStub.asInterface(parcelC.readStrongBinder());
        parcelC.recycle();
        return ow;
    }

    public final ObjectWrapper createNativeAd(ObjectWrapperStub wrapper, String s, int i, ObjectWrapperStub extraWrapper) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeStrongInterface(parcel, wrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        // The second wrapper goes after the int, so its position is part of the call format.
        ParcelHelper.writeStrongInterface(parcel, extraWrapper);
        Parcel parcelC = transact(parcel, 8);
        final ObjectWrapper ow = ObjectWrapperStub.asInterface(parcelC.readStrongBinder());
        parcelC.recycle();
        return ow;
    }
}
