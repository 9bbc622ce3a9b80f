@file:JvmName("PresenceUtils")

package unnamed

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.IntentFilter

/** Registers an in-app receiver; flags (4 = not exported) apply from Android 13, where they are required. */
fun Activity.registerReceiverCompat(receiver: BroadcastReceiver, filter: IntentFilter, flags: Int) {
    if (android.os.Build.VERSION.SDK_INT >= 33) {
        registerReceiver(receiver, filter, flags)
    } else {
        registerReceiver(receiver, filter)
    }
}
