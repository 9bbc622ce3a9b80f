package unnamed

import android.app.Activity

// Kind 2 closes the activity.
class ActivityAction(@JvmField val activity: Activity, @JvmField val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2) activity.finish()
    }
}
