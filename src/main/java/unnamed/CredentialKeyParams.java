/*
 * Holds a parsed descriptor type and transport mode and writes them into a safe Parcel. The
 * constructor turns the raw type name and int code into DescriptorType and TransportMode, so bad
 * input fails at construction. Equality and hashing use both parsed values. writeToParcel emits
 * field numbers 2 and 3 inside one object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.Preconditions;

public final class CredentialKeyParams extends AbstractSafeParcelable {
   public static final Parcelable.Creator<CredentialKeyParams> CREATOR = new ParcelCreator(3);
   public final DescriptorType type;
   public final TransportMode transportMode;

   public CredentialKeyParams(String typeName, int code) {
      // A null type name throws NullPointerException before any parsing.
      Preconditions.checkNotNull((Object) typeName);

      try {
         this.type = DescriptorType.fromString(typeName);
      } catch (InvalidTypeException e) {
         // Parse errors surface as IllegalArgumentException, with the original exception as the
         // cause.
         throw new IllegalArgumentException(e);
      }

      try {
         this.transportMode = TransportMode.fromCode(code);
      } catch (InvalidTransportException e) {
         throw new IllegalArgumentException(e);
      }
   }

   @Override
   public final boolean equals(Object obj) {
      if(!(obj instanceof CredentialKeyParams)) {
         return false;
      } else {
         CredentialKeyParams other = (CredentialKeyParams)obj;
         return this.type.equals(other.type) && this.transportMode.equals(other.transportMode);
      }
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.type, this.transportMode});
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // beginObjectHeader reserves the header and finishObjectHeader fills in its length, so every
      // field write must sit between the two.
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      // Only dereferences type, so a null type fails here.
      this.type.getClass();
      // Field 2 is always the literal "public-key", whatever type holds.
      SafeParcelWriter.writeString(parcel, 2, "public-key", false);
      SafeParcelWriter.writeInt(parcel, 3, this.transportMode.kind.getValue());
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
