/*
 * Callback run when a Task finishes, before a partner is connected. On success it asks the
 * PartnerConnection to connect the partner by uid with the stored name and URLs. On failure it
 * logs the error, shows a failed result on the session's view and hands the shared BooleanRef and
 * callback to PartnerConnection.invokeOnce. Both paths return Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import com.google.android.gms.tasks.Task;

public final class PartnerConnectListener implements Function1 {
    public final String partnerName;
    public final Function0 callback;
    public final PartnerConnection session;
    public final String sourceUrl;
    public final Ref.BooleanRef wallet;
    public final String returnUrl;
    public final String redirectUri;

    /**
     * Parameters map by position: returnUrl2 becomes redirectUri and rawlineScannerState becomes
     * wallet.
     */
    public PartnerConnectListener(PartnerConnection nftFlow, String partnerName, String sourceUrl, String returnUrl, String returnUrl2, Ref.BooleanRef rawlineScannerState, Function0 onResult) {
        this.session = nftFlow;
        this.partnerName = partnerName;
        this.sourceUrl = sourceUrl;
        this.returnUrl = returnUrl;
        this.redirectUri = returnUrl2;
        this.wallet = rawlineScannerState;
        this.callback = onResult;
    }

    @Override
    public final Object invoke(Object obj) {
        Task fcmSuccess = (Task) obj;
        if (fcmSuccess.isSuccessful()) {
            // On success the BooleanRef and callback travel inside the factory; invokeOnce is not
            // called on this path.
            InitDataFactory initDataFactory = new InitDataFactory(this.wallet, this.callback, 3);
            this.session.connectPartnerByUid(
                this.partnerName,
                this.sourceUrl,
                this.returnUrl,
                this.redirectUri,
                4,
                initDataFactory
            );
        } else {
            DiagnosticLogger logger = DiagnosticLogger.INSTANCE;
            // The log uses getLocalizedMessage with the fallback "unknown error". The on-screen
            // text below uses getMessage with the fallback "Connection failed.", so the two texts
            // can differ.
            DiagnosticLogger.report(
                "Firebase",
                "Partner connect update failed: " + (fcmSuccess.getException() != null && fcmSuccess.getException().getLocalizedMessage() != null ? fcmSuccess.getException().getLocalizedMessage() : "unknown error")
            );
            ConnectFragment connectFragment3 = this.session.view;
            String connectFragment2 = (fcmSuccess.getException() == null || fcmSuccess.getException().getMessage() == null) ? "Connection failed." : fcmSuccess.getException().getMessage();
            connectFragment3.showActionResult(connectFragment2, false);
            PartnerConnection.invokeOnce(this.wallet, this.callback);
        }
        return kotlin.Unit.INSTANCE;
    }
}
