package unnamed;

import android.os.Parcelable;

/**
 * Parcelable type carrying the marker string {@link #NULL}.
 */
public interface SafeParcelable extends Parcelable {
    /**
     * Fixed marker string shared by every implementer of this interface.
     */
    String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
