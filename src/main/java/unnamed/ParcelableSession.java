/*
 * Immutable bundle of ten parcelable parts that equals, hashCode and writeToParcel all treat as
 * one value over the same ten fields. writeToParcel nests each part under its own field id inside
 * a single object header, and the equality and hash checks walk the fields in that same id order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableSession extends SafeParcelableBase {
    public static final Parcelable.Creator<ParcelableSession> CREATOR = new AuthParcelCreator(27);
    public final AccountInfo account;
    public final LocationInfo location;
    public final ProfileInfo profile;
    public final PaymentInfo payment;
    public final AddressInfo address;
    public final ContactInfo contact;
    public final PreferencesInfo preferences;
    public final TokenInfo token;
    public final DeviceInfo device;
    public final MetadataInfo metadata;

    /**
     * Parameters arrive as account, profile, location, while the fields are declared with location
     * before profile; each argument still goes to its same-named field.
     */
    public ParcelableSession(AccountInfo account, ProfileInfo profile, LocationInfo location, PaymentInfo payment, AddressInfo address, ContactInfo contact, PreferencesInfo preferences, TokenInfo token, DeviceInfo device, MetadataInfo metadata) {
        this.account = account;
        this.location = location;
        this.profile = profile;
        this.payment = payment;
        this.address = address;
        this.contact = contact;
        this.preferences = preferences;
        this.token = token;
        this.device = device;
        this.metadata = metadata;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null argument or any other type yields false.
        if (!(obj instanceof ParcelableSession)) {
            return false;
        } else {
            ParcelableSession other = (ParcelableSession) obj;
            // Fields are compared in parcel id order, and the chain stops at the first mismatch.
            return ParcelWriter.equal(this.account, other.account) && ParcelWriter.equal(this.profile, other.profile) && ParcelWriter.equal(this.location, other.location) && ParcelWriter.equal(this.payment, other.payment) && ParcelWriter.equal(this.address, other.address) && ParcelWriter.equal(this.contact, other.contact) && ParcelWriter.equal(this.preferences, other.preferences) && ParcelWriter.equal(this.token, other.token) && ParcelWriter.equal(this.device, other.device) && ParcelWriter.equal(this.metadata, other.metadata);
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same ten fields that equals compares, in the same order, so equal sessions
        // hash alike as long as ParcelWriter.equal agrees with each part's own equals.
        return Arrays.hashCode(new Object[]{this.account, this.profile, this.location, this.payment, this.address, this.contact, this.preferences, this.token, this.device, this.metadata});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        // Field ids 2 to 11 are the wire keys for the parts, so changing an id or the part written
        // under it changes the parcel format. flags is passed on to each nested part.
        ParcelWriter.writeParcelable(parcel, 2, this.account, flags);
        ParcelWriter.writeParcelable(parcel, 3, this.profile, flags);
        ParcelWriter.writeParcelable(parcel, 4, this.location, flags);
        ParcelWriter.writeParcelable(parcel, 5, this.payment, flags);
        ParcelWriter.writeParcelable(parcel, 6, this.address, flags);
        ParcelWriter.writeParcelable(parcel, 7, this.contact, flags);
        ParcelWriter.writeParcelable(parcel, 8, this.preferences, flags);
        ParcelWriter.writeParcelable(parcel, 9, this.token, flags);
        ParcelWriter.writeParcelable(parcel, 10, this.device, flags);
        ParcelWriter.writeParcelable(parcel, 11, this.metadata, flags);
        // Closes the header opened above, and all ten parts must be written between the two calls.
        ParcelWriter.finishHeader(parcel, header);
    }
}
