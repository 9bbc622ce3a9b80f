@file:JvmName("PresenceUtils")

package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

/** Registers an in-app receiver; flags (4 = not exported) apply from Android 13, where they are required. */
fun Context.registerReceiverCompat(receiver: BroadcastReceiver, filter: IntentFilter, flags: Int) {
    if (android.os.Build.VERSION.SDK_INT >= 33) {
        registerReceiver(receiver, filter, flags)
    } else {
        registerReceiver(receiver, filter)
    }
}
