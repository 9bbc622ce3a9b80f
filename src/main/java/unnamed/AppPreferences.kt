package unnamed

import android.content.Context
import com.dallerio.honeypair.UpdateConfig

/** Settings the app keeps on the device: the server address, the language, the latest version. */
object AppPreferences {
    private fun prefs(context: Context) = context.getSharedPreferences("honeypair_settings", Context.MODE_PRIVATE)

    @JvmStatic
    fun storedSocketUrl(context: Context): String = prefs(context).getString("socket_url", "") ?: ""

    @JvmStatic
    fun storeSocketUrl(context: Context, url: String) {
        prefs(context).edit().putString("socket_url", url).apply()
    }

    @JvmStatic
    fun storedLanguage(context: Context): String = prefs(context).getString("language", "") ?: ""

    /** The language chosen in the first-run chooser ("en" or "bn"). */
    @JvmStatic
    fun storeLanguage(context: Context, language: String) {
        prefs(context).edit().putString("language", language).apply()
    }

    /** The latest version remote settings announced (name and code; the rest stays default). */
    @JvmStatic
    fun storedUpdateConfig(context: Context): UpdateConfig = UpdateConfig().apply {
        latestVersionCode = prefs(context).getLong("update_latest_version_code", latestVersionCode)
        latestVersionName = prefs(context).getString("update_latest_version_name", latestVersionName) ?: latestVersionName
    }
}
