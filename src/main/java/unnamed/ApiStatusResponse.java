package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class ApiStatusResponse extends SafeParcelableBase implements HasStatus {
    public static final Parcelable.Creator<ApiStatusResponse> CREATOR = new ResultParcelCreator(21);
    public final List items;
    public final String errorMessage;

    public ApiStatusResponse(String errorMessage, ArrayList items) {
        this.items = items;
        this.errorMessage = errorMessage;
    }

    /**
     * Only errorMessage decides the result: non-null picks Status.e, null picks Status.v. items
     * are never consulted.
     */
    @Override
    public final Status getStatus() {
        String message = this.errorMessage;
        Status status;
        if (message != null) {
            status = Status.e;
        } else {
            status = Status.v;
        }

        return status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        // items goes under id 1 and errorMessage under id 2. Readers depend on these ids.
        ParcelWriter.writeList(parcel, 1, this.items);
        ParcelWriter.writeString(parcel, 2, this.errorMessage);
        ParcelWriter.finishHeader(parcel, header);
    }
}
