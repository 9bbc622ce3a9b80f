/*
 * Builds a NetworkState snapshot from a ConnectivityManager. It records whether the network is
 * connected, whether the active network has capability 16, whether it is metered, and whether it
 * is not roaming.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import androidx.work.impl.constraints.NetworkState;

public abstract class NetworkStateReader {
    public static final String TAG = Logger2.makeTag("NetworkStateTracker");

    /**
     * A SecurityException from the capabilities query is logged and leaves the second flag false
     * instead of failing the call. With no active network info, both the connected flag and the
     * last flag are false.
     */
    public static final NetworkState readNetworkState(ConnectivityManager connectivityManager) {
        boolean z;
        connectivityManager.getClass();
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean z2 = false;
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            z = true;
        } else {
            z = false;
        }
        try {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities != null && networkCapabilities.hasCapability(16)) {
                z2 = true;
            }
        } catch (SecurityException e) {
            Logger2.get().log(TAG, "Unable to validate active network", e);
        }
        // The last argument is true only when network info exists and isRoaming returns false.
        return new NetworkState(z, z2, connectivityManager.isActiveNetworkMetered(), (activeNetworkInfo == null || activeNetworkInfo.isRoaming()) ? false : true);
    }
}
