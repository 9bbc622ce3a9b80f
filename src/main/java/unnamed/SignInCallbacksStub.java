/*
 * Binder stub for the sign-in callbacks interface that turns incoming transactions into a Status
 * result on a SignInPendingResult. callbackType decides which of codes 102 and 103 it accepts.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public final class SignInCallbacksStub extends StubBase implements IInterface {
    public final int callbackType;
    public final SignInPendingResult callback;

    public SignInCallbacksStub(SignInPendingResult callback, int callbackType) {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
        this.callbackType = callbackType;
        this.callback = callback;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        switch (i) {
            case 101:
                // Reads must follow the sender's layout, account then status, and checkConsumed
                // follows each read sequence.
                GoogleSignInAccount account = (GoogleSignInAccount) ParcelCodec.readTyped(parcel, GoogleSignInAccount.CREATOR);
                Status status = (Status) ParcelCodec.readTyped(parcel, Status.CREATOR);
                ParcelCodec.checkConsumed(parcel);
                // Code 101 is read in full but not handled: ProtoLog.unsupported is called and
                // false is returned.
                ProtoLog.unsupported();
                return false;
            case 102:
                status = (Status) ParcelCodec.readTyped(parcel, Status.CREATOR);
                ParcelCodec.checkConsumed(parcel);
                // Type 0 accepts only code 102 and type 1 accepts only code 103. A mismatched
                // pairing throws UnsupportedOperationException instead of writing a reply.
                switch (this.callbackType) {
                    case 0:
                        this.callback.setResult(status);
                        // writeNoException marks the reply as successful before true reports that
                        // the code was handled.
                        parcel2.writeNoException();
                        return true;
                    default:
                        throw new UnsupportedOperationException();
                }
            case 103:
                status = (Status) ParcelCodec.readTyped(parcel, Status.CREATOR);
                ParcelCodec.checkConsumed(parcel);
                switch (this.callbackType) {
                    case 1:
                        this.callback.setResult(status);
                        parcel2.writeNoException();
                        return true;
                    default:
                        throw new UnsupportedOperationException();
                }
            // Unknown codes return false and are left unhandled by this stub.
            default:
                return false;
        }
    }
}
