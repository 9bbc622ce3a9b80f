package unnamed

import android.util.Log

/** Diagnostics: the filters that scrub diagnostic text before it is shown or copied (ResponseMapper2 0). */
object DiagnosticLogger {
    // Web and socket addresses.
    @JvmField val urlFilter = Regex("(?i)\\b(?:https?|wss?|content|file)://\\S+")
    // Absolute file paths of two or more parts.
    @JvmField val pathFilter = Regex("(?<![\\w\\]])/(?:[\\w.-]+/)+[\\w.-]*")
    // Shared-storage paths written without a leading slash.
    @JvmField val storagePathFilter = Regex("(?i)\\b(?:storage|sdcard)/\\S*")
    // Long id-like runs: uids, tokens, keys.
    @JvmField val textFilter = Regex("\\b[A-Za-z0-9_-]{20,}\\b")

    /** Logs a failure worth looking into (a failed call, a dropped event). */
    @JvmStatic
    fun report(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String, error: Throwable?) {
        Log.w(tag, message, error)
    }

    @JvmStatic
    fun error(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }

    @JvmStatic
    fun log(message: String) {
        Log.i("HoneyPair", message)
    }
}
