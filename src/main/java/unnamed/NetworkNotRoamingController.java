/*
 * A WorkManager constraint controller for work specs that require a NOT_ROAMING network, reporting
 * reason code 7. Given a NetworkState from its tracker, it decides whether such work is still
 * blocked. Below API 24 roaming cannot be checked, so only connectivity counts there.
 */
package unnamed;

import android.os.Build;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.controllers.BaseConstraintController;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

public final class NetworkNotRoamingController extends BaseConstraintController {
    public static final String TAG = Logger2.tagWithPrefix("NetworkNotRoamingCtrlr");
    public final int constraintId;

    public NetworkNotRoamingController(ConstraintTracker tracker) {
        super(tracker);
        constraintId = 7;
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public final int getReason() {
        return this.constraintId;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        // Returns true (blocked) unless the network is connected and, on API 24+, not roaming.
        // Connected but roaming on API 26 gives true. Connected on API 23 gives false, with a
        // debug log on every call.
        NetworkState networkState = (NetworkState) obj;
        boolean connected = networkState.isConnected();
        if (Build.VERSION.SDK_INT < 24) {
            Logger2.get().debug(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            if (connected) {
                return false;
            }
        } else if (connected && networkState.isNotRoaming()) {
            return false;
        }
        return true;
    }
}
