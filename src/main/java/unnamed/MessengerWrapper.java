package unnamed;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Equality and hashing use only the wrapped binder, so two wrappers around one IBinder are equal
 * and share a hash.
 */
public final class MessengerWrapper implements Parcelable {
    public static final Parcelable.Creator<MessengerWrapper> CREATOR = new ParcelCreator(19);
    public final Messenger messenger;

    public MessengerWrapper(IBinder target) {
        this.messenger = new Messenger(target);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        try {
            return this.messenger.getBinder().equals(((MessengerWrapper) o).messenger.getBinder());
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.messenger.getBinder().hashCode();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Only the strong binder is written; the Messenger object itself is not parcelled.
        dest.writeStrongBinder(this.messenger.getBinder());
    }
}
