package unnamed

import android.os.Bundle

// A fragment's saved state: its extras bundle is made on first need.
class FragmentRecord {
    @JvmField var extras: Bundle? = null

    fun ensureExtras(): Bundle {
        val bundle = extras ?: Bundle()
        extras = bundle
        return bundle
    }
}
