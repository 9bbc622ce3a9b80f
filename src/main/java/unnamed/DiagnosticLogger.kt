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

    // Log lines of the app's own jobs: info, a reported problem, an error with its cause.
    @JvmStatic fun info(tag: String, message: String) { android.util.Log.i(tag, message) }
    @JvmStatic fun debug(tag: String, message: String) { android.util.Log.d(tag, message) }
    @JvmStatic fun report(tag: String, message: String) { android.util.Log.w(tag, message) }
    @JvmStatic fun error(tag: String, message: String, error: Throwable?) { android.util.Log.e(tag, message, error) }

    @JvmStatic fun log(message: String) { android.util.Log.i("HoneyPair", message) }

    /** A secret for logs: its first and last 4 characters only; short or empty ones are hidden whole. */
    @JvmStatic
    fun maskSecret(value: String?): String =
        if (value.isNullOrEmpty()) "<empty>" else if (value.length <= 8) "***" else value.take(4) + "..." + value.takeLast(4)

    @JvmStatic fun formatFlag(flag: Boolean): String = if (flag) "yes" else "no"

    @JvmStatic
    fun warn(tag: String, message: String, error: Throwable?) {
        Log.w(tag, message, error)
    }
}
