package unnamed;

import com.dallerio.honeypair.PartnerRingService;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.concurrent.TimeUnit;

/**
 * Partner ring work. Kind 0 runs on the main thread when the ring's time is up and stops it,
 * telling the sender. Kind 1 (thread HoneyPairRingStartAck) tells the server the ring is
 * sounding; it blocks on the ID token and the request, so it runs off the main thread. (The stop
 * report is ActionTask2 8.)
 */
public final class RingTask implements Runnable {
    public final int kind;
    public final PartnerRingService service;
    public final String ringId;
    public final String actorUid;

    public RingTask(int kind, PartnerRingService service, String ringId, String actorUid) {
        this.kind = kind;
        this.service = service;
        this.ringId = ringId;
        this.actorUid = actorUid;
    }

    @Override
    public void run() {
        if (kind == 0) {
            service.stopRinging(ringId, actorUid, true, "timeout", true, true);
            return;
        }
        try {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            String token = user == null ? null : Tasks.await(user.getIdToken(false), 10L, TimeUnit.SECONDS).getToken();
            // Signed out: there is nobody to report to.
            if (StringUtils.isBlank(token)) {
                return;
            }
            BackendApi api = new BackendApi(service.getApplicationContext());
            Result2 result = api.ringStarted(token, ringId);
            if (result.success) {
                DiagnosticLogger.info("PartnerRing", "Reported ring start id=".concat(ringId));
            } else {
                DiagnosticLogger.report("PartnerRing", "Ring start report failed: ".concat(result.message));
            }
        } catch (Throwable e) {
            DiagnosticLogger.report("PartnerRing", "Could not report ring state: " + e.getMessage());
        }
    }
}
