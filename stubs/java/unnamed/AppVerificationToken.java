// Stand-in for Firebase App Check, which this host cannot have: there is no attestation provider here,
// so every request reports a token that is already in place.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class AppVerificationToken {
    private AppVerificationToken() {
    }

    /** Hands callback an AppCheckToken for label. */
    public static void requestToken(String label, Function1 callback) {
        callback.invoke(new AppCheckToken(true, true, ""));
    }
}
