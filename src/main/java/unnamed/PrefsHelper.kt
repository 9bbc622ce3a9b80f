package unnamed

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject

/** The account's settings on this device: language, own name, partner, premium, ring tone. */
object PrefsHelper {
    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences("honeypair_settings", Context.MODE_PRIVATE)

    /** "bn" or another code; the same value AppPreferences.storedLanguage reads. */
    @JvmStatic
    fun getLanguage(context: Context): String = AppPreferences.storedLanguage(context)

    /** Saves the language code ("en" or "bn") that getLanguage reads. */
    @JvmStatic
    fun setLanguage(context: Context, language: String) {
        getPrefs(context).edit().putString("language", language).apply()
    }

    /** Puts the stored language into the activity's resources (dates, layout direction); texts follow on recreate. */
    @JvmStatic
    fun applyLanguage(activity: android.app.Activity) {
        val locale = java.util.Locale(if (getLanguage(activity) == "bn") "bn" else "en")
        java.util.Locale.setDefault(locale)
        val config = android.content.res.Configuration(activity.resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        activity.resources.updateConfiguration(config, activity.resources.displayMetrics)
    }

    @JvmStatic
    fun getMyName(context: Context): String = getPrefs(context).getString("display_name", "") ?: ""

    @JvmStatic
    fun saveDisplayName(context: Context, name: String) {
        getPrefs(context).edit().putString("display_name", name).apply()
    }

    @JvmStatic
    fun getPartnerId(context: Context): String = getPrefs(context).getString("partner_uid", "") ?: ""

    @JvmStatic
    fun getPartnerName(context: Context): String = getPrefs(context).getString("partner_name", "") ?: ""

    /** A partner counts as connected once a partner uid is stored. */
    @JvmStatic
    fun isPartnerConnected(context: Context): Boolean = getPartnerId(context).isNotBlank()

    @JvmStatic
    fun hasPartner(context: Context): Boolean = isPartnerConnected(context)

    @JvmStatic
    fun savePartner(context: Context, uid: String, name: String) {
        getPrefs(context).edit().putString("partner_uid", uid).putString("partner_name", name).apply()
    }

    /** The last premium state the server reported, kept as its JSON; none stored gives the empty state. */
    @JvmStatic
    fun getPremiumState(context: Context): PremiumState {
        val json = getPrefs(context).getString("premium", "") ?: ""
        return if (json.isBlank()) PremiumState() else BackendApi.parsePremium(JSONObject(json)) ?: PremiumState()
    }

    /** Whether the stored premium state is in force now. */
    @JvmStatic
    fun loadPremium(context: Context): Boolean = PremiumState.isActive(getPremiumState(context))

    /** Keeps the server's latest premium state (as the JSON parsePremium reads); null keeps the stored one. */
    @JvmStatic
    fun savePremium(context: Context, state: PremiumState?) {
        if (state == null) return
        val json = JSONObject().put("active", state.active).put("status", state.status).put("reason", state.reason)
            .put("packageId", state.packageId).put("packageName", state.packageName).put("durationDays", state.durationDays)
            .put("startedAt", state.startedAt).put("expiresAt", state.expiresAt).put("currentDevice", state.currentDevice)
            .put("switchLimit", state.switchLimit).put("switchesUsed", state.switchesUsed).put("canSwitch", state.canSwitch)
        getPrefs(context).edit().putString("premium", json.toString()).putLong("premium_checked_at", System.currentTimeMillis()).apply()
        // Premium on this device opens the app-block gate that a premium_required refusal closed.
        if (PremiumState.allowsRefresh(state)) {
            AppBlockRules.clearPremiumSuspension(context, "premium active")
        }
    }

    @JvmStatic
    fun prefs(context: Context): SharedPreferences = getPrefs(context)

    /** The chosen ring tone; one never chosen (or no longer listed) reads as the catalog's first. */
    @JvmStatic
    fun getRingtoneId(context: Context): String =
        SoundCatalog.resolveRingtoneId(getPrefs(context).getString("ring_tone_id", "") ?: "")

    @JvmStatic
    fun getRingToneId(context: Context): String = getRingtoneId(context)

    @JvmStatic
    fun defaultTone(context: Context): String = getRingtoneId(context)


    /** Forgets the update download that AppUpdater remembered (id, version code, URL). */
    @JvmStatic
    fun clearDownload(context: Context) {
        getPrefs(context).edit().remove("update_download_id").remove("update_download_version")
            .remove("update_download_url").apply()
    }

    /** Set once the first-run language chooser has been shown. */
    @JvmStatic
    fun markLanguageDialogSeen(context: Context) {
        getPrefs(context).edit().putBoolean("language_dialog_seen", true).apply()
    }

    /** True once the user has opened the support prompt's sponsor page. */
    @JvmStatic
    fun hasSeenPrompt(context: Context): Boolean = getPrefs(context).getBoolean("support_prompt_done", false)

    @JvmStatic
    fun markPromptSeen(context: Context) {
        getPrefs(context).edit().putBoolean("support_prompt_done", true).apply()
    }
}
