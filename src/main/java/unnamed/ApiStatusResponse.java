/*
 * Carries a list of items and an optional error message as a Play services Result that can cross
 * process boundaries as a safe parcel. writeToParcel lays the two fields out under ids 1 and 2,
 * and getStatus reads success or failure from the message alone.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.api.Result;

public final class ApiStatusResponse extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<ApiStatusResponse> CREATOR = new ParcelCreator(21);
    public final List items;
    public final String errorMessage;

    /**
     * The message comes first and the items second, the reverse of their parcel ids.
     */
    public ApiStatusResponse(String errorMessage, ArrayList items) {
        this.items = items;
        this.errorMessage = errorMessage;
    }

    /**
     * Only errorMessage decides the result: non-null picks an internal error, null picks success. items
     * are never consulted.
     */
    @Override
    public final Status getStatus() {
        String message = this.errorMessage;
        Status status;
        if (message != null) {
            status = Status.RESULT_INTERNAL_ERROR;
        } else {
            status = Status.RESULT_SUCCESS;
        }

        return status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null list or message is left out of the parcel rather than
        // written as an explicit null.
        SafeParcelWriter.writeList(parcel, 1, this.items, false);
        SafeParcelWriter.writeString(parcel, 2, this.errorMessage, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
