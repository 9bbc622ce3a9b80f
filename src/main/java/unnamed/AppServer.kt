package unnamed

import android.content.Context
import android.net.Uri
import com.dallerio.honeypair.R
import com.dallerio.honeypair.RemoteAppConfig
import java.util.Locale

/** The server address and the server's messages: the app parts of AppUtils that sign-in needs. */
object AppServer {
    @JvmStatic
    fun getSocketUrl(context: Context): String {
        // A stored URL wins when it passes sanitizeUrl. Otherwise the bundled resource value
        // is used, and that value can also sanitize to "".
        val stored = sanitizeUrl(AppPreferences.storedSocketUrl(context))
        if (!stored.isBlank()) {
            return stored
        }
        val string = context.getString(R.string.honeypair_socket_url)
        return sanitizeUrl(string)
    }

    /** Translates known server and network messages into Bangla when Bangla is the selected language. */
    @JvmStatic
    fun localizeServerMessage(context: Context, message: String?): String {
        val language = AppPreferences.storedLanguage(context)
        // Null becomes "", and the returned text is trimmed even when no translation applies.
        val text = message?.trim()?.toString() ?: ""
        // Blank text, and any language other than "bn", skip the table entirely.
        if (!text.isBlank() && normalizeLanguage(language) == "bn") {
            val locale = Locale.US
            // Lowercased with a fixed locale so matching does not depend on the device locale.
            // Under Turkish casing, for example, "I" would become a dotless i and miss every
            // phrase.
            val lower = text.lowercase(locale)
            // Checks run top to bottom and the first substring match wins. So a message that
            // mentions a timeout anywhere gets the network text, even if a later, more
            // specific phrase also matches.
            if (lower.contains("network error") || lower.contains("unable to resolve host") ||
                lower.contains("failed to connect") || lower.contains("timeout") ||
                lower.contains("sockettimeout")
            ) {
                return "\u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09b8\u0982\u09af\u09cb\u0997\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b9\u099a\u09cd\u099b\u09c7\u0964 \u0986\u09aa\u09a8\u09be\u09b0 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u099a\u09c7\u0995 \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964"
            }
            if (lower.contains("could not load honeycoins")) {
                return "\u09b9\u09be\u09a8\u09bf \u0995\u09df\u09c7\u09a8 \u09b2\u09cb\u09a1 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964"
            }
            if (lower.contains("could not load packages") || lower.contains("could not load premium packages")) {
                return "\u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u09aa\u09cd\u09af\u09be\u0995\u09c7\u099c \u09b2\u09cb\u09a1 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964"
            }
            if (lower.contains("could not load tasks")) {
                return "\u099f\u09be\u09b8\u09cd\u0995 \u09b2\u09cb\u09a1 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964"
            }
            if (lower.contains("earning tasks are temporarily unavailable")) {
                return "\u0986\u09b0\u09cd\u09a8\u09bf\u0982 \u099f\u09be\u09b8\u09cd\u0995 \u09b8\u09be\u09ae\u09df\u09bf\u0995\u09ad\u09be\u09ac\u09c7 \u09ac\u09a8\u09cd\u09a7 \u0986\u099b\u09c7\u0964"
            }
            if (lower.contains("no earning categories are available right now")) {
                return "\u098f\u0987 \u09ae\u09c1\u09b9\u09c2\u09b0\u09cd\u09a4\u09c7 \u0995\u09cb\u09a8\u09cb \u0986\u09b0\u09cd\u09a8\u09bf\u0982 \u0995\u09cd\u09af\u09be\u099f\u09be\u0997\u09b0\u09bf \u0989\u09aa\u09b2\u09ac\u09cd\u09a7 \u09a8\u09c7\u0987\u0964"
            }
            if (lower.contains("no tasks are available in this category")) {
                return "\u098f\u0987 \u0995\u09cd\u09af\u09be\u099f\u09be\u0997\u09b0\u09bf\u09a4\u09c7 \u0995\u09cb\u09a8\u09cb \u099f\u09be\u09b8\u09cd\u0995 \u09a8\u09c7\u0987\u0964"
            }
            if (lower.contains("choose a task category to start earning")) {
                return "\u0986\u09b0\u09cd\u09a8 \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09a4\u09c7 \u098f\u0995\u099f\u09bf \u0995\u09cd\u09af\u09be\u099f\u09be\u0997\u09b0\u09bf \u09ac\u09c7\u099b\u09c7 \u09a8\u09bf\u09a8\u0964"
            }
            if (lower.contains("no coin history yet")) {
                return "\u098f\u0996\u09a8\u0993 \u0995\u09cb\u09a8\u09cb \u0995\u09df\u09c7\u09a8 \u09b9\u09bf\u09b8\u09cd\u099f\u09cd\u09b0\u09bf \u09a8\u09c7\u0987\u0964"
            }
            if (lower.contains("could not load coin history")) {
                return "\u0995\u09df\u09c7\u09a8 \u09b9\u09bf\u09b8\u09cd\u099f\u09cd\u09b0\u09bf \u09b2\u09cb\u09a1 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964"
            }
            if (lower.contains("could not claim daily reward")) {
                return "\u09a6\u09c8\u09a8\u09bf\u0995 \u09b0\u09bf\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u09b8\u0982\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964"
            }
            if (lower.contains("daily reward claimed")) {
                return "\u09a6\u09c8\u09a8\u09bf\u0995 \u09b0\u09bf\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7 \u09b8\u0982\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7\u0964"
            }
            if (lower.contains("daily check-in is not available yet")) {
                return "\u09a6\u09c8\u09a8\u09bf\u0995 \u099a\u09c7\u0995-\u0987\u09a8 \u098f\u0996\u09a8\u0993 \u0989\u09aa\u09b2\u09ac\u09cd\u09a7 \u09b9\u09df\u09a8\u09bf\u0964 \u09b0\u09bf\u09ab\u09cd\u09b0\u09c7\u09b6 \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964"
            }
            if (lower.contains("could not start task")) {
                return "\u099f\u09be\u09b8\u09cd\u0995 \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964"
            }
            if (lower.contains("task page is not configured yet")) {
                return "\u099f\u09be\u09b8\u09cd\u0995 \u09aa\u09c7\u099c \u098f\u0996\u09a8\u0993 \u09aa\u09cd\u09b0\u09b8\u09cd\u09a4\u09c1\u09a4 \u09a8\u09df\u0964"
            }
            if (lower.contains("tutorial link is not valid")) {
                return "\u099f\u09bf\u0989\u099f\u09cb\u09b0\u09bf\u09df\u09be\u09b2 \u09b2\u09bf\u0982\u0995\u099f\u09bf \u09b8\u09a0\u09bf\u0995 \u09a8\u09df\u0964"
            }
            if (lower.contains("purchase failed")) {
                return "\u0995\u09cd\u09b0\u09df \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964"
            }
            // Checked before "premium activated", which it contains.
            if (lower.contains("partner premium activated")) {
                return "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u09b8\u0995\u09cd\u09b0\u09bf\u09df \u09b9\u09df\u09c7\u099b\u09c7\u0964"
            }
            if (lower.contains("premium activated")) {
                return "\u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u09b8\u0995\u09cd\u09b0\u09bf\u09df \u09b9\u09df\u09c7\u099b\u09c7\u0964"
            }
            if (lower.contains("not enough coins") || lower.contains("you do not have enough coins") ||
                lower.contains("insufficient coins")
            ) {
                return "\u0986\u09aa\u09a8\u09be\u09b0 \u0985\u09cd\u09af\u09be\u0995\u09be\u0989\u09a8\u09cd\u099f\u09c7 \u09aa\u09b0\u09cd\u09af\u09be\u09aa\u09cd\u09a4 \u0995\u09df\u09c7\u09a8 \u09a8\u09c7\u0987\u0964"
            }
            if (lower.contains("partner account not found")) {
                return "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0985\u09cd\u09af\u09be\u0995\u09be\u0989\u09a8\u09cd\u099f \u0996\u09c1\u0981\u099c\u09c7 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964"
            }
            if (lower.contains("enter a valid honeypair account id")) {
                return "\u098f\u0995\u099f\u09bf \u09b8\u09a0\u09bf\u0995 HoneyPair \u0985\u09cd\u09af\u09be\u0995\u09be\u0989\u09a8\u09cd\u099f ID \u09b2\u09bf\u0996\u09c1\u09a8\u0964"
            }
            if (lower.contains("you don't have a connected partner") ||
                lower.contains("you dont have a connected partner")
            ) {
                return "\u0986\u09aa\u09a8\u09be\u09b0 \u0995\u09cb\u09a8\u09cb \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f\u09c7\u09a1 \u09a8\u09c7\u0987\u0964 \u0986\u0997\u09c7 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8 \u0985\u09a5\u09ac\u09be '\u0985\u09a8\u09cd\u09af\u09a6\u09c7\u09b0 \u099c\u09a8\u09cd\u09af' \u0985\u09aa\u09b6\u09a8\u099f\u09bf \u09ac\u09c7\u099b\u09c7 \u09a8\u09bf\u09a8\u0964"
            }
            if (lower.contains("no partner connected")) {
                return "\u0995\u09cb\u09a8\u09cb \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f\u09c7\u09a1 \u09a8\u09c7\u0987\u0964 \u0986\u0997\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8\u0964"
            }
            // The bare "not reachable" matches any message containing it. This group therefore
            // takes precedence over the presence-server and ring messages that follow.
            if (lower.contains("partner phone is not reachable right now") ||
                lower.contains("partner is not reachable right now") ||
                lower.contains("partner phone is not reachable") || lower.contains("not reachable")
            ) {
                return "\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ab\u09cb\u09a8 \u098f\u0987 \u09ae\u09c1\u09b9\u09c2\u09b0\u09cd\u09a4\u09c7 \u09b0\u09bf\u099a\u09c7\u09ac\u09b2 \u09a8\u09df\u0964 \u09a6\u09df\u09be \u0995\u09b0\u09c7 \u0995\u09bf\u099b\u09c1\u0995\u09cd\u09b7\u09a3 \u09aa\u09b0 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964"
            }
            // The bare "presence server" already covers "presence server failed".
            if (lower.contains("presence server failed") || lower.contains("presence server") ||
                lower.contains("backend api failed")
            ) {
                return "\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09a1\u09bf\u09ad\u09be\u0987\u09b8\u09c7 \u098f\u0987 \u09ae\u09c1\u09b9\u09c2\u09b0\u09cd\u09a4\u09c7 \u09b8\u0982\u09af\u09cb\u0997 \u0995\u09b0\u09be \u09af\u09be\u099a\u09cd\u099b\u09c7 \u09a8\u09be\u0964 \u0995\u09bf\u099b\u09c1\u0995\u09cd\u09b7\u09a3 \u09aa\u09b0 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964"
            }
            if (lower.contains("ring command was not delivered") ||
                lower.contains("no live partner socket was found")
            ) {
                return "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ab\u09cb\u09a8 \u098f\u0987 \u09ae\u09c1\u09b9\u09c2\u09b0\u09cd\u09a4\u09c7 \u0985\u09ab\u09b2\u09be\u0987\u09a8 \u09ac\u09be \u09b0\u09bf\u099a\u09c7\u09ac\u09b2 \u09a8\u09df\u0964"
            }
            if (lower.contains("partner phone did not confirm the ring request")) {
                return "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ab\u09cb\u09a8 \u09a5\u09c7\u0995\u09c7 \u09b0\u09bf\u0982 \u0995\u09a8\u09ab\u09be\u09b0\u09cd\u09ae\u09c7\u09b6\u09a8 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964"
            }
            if (lower.contains("partner ring started") || lower.contains("ring started")) {
                return "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ab\u09cb\u09a8\u09c7 \u09b0\u09bf\u0982 \u09b6\u09c1\u09b0\u09c1 \u09b9\u09df\u09c7\u099b\u09c7\u0964"
            }
            if (lower.contains("partner ring stop requested") || lower.contains("ring stopped")) {
                return "\u09b0\u09bf\u0982 \u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7\u0964"
            }
            if (lower.contains("ring not started")) {
                return "\u09b0\u09bf\u0982 \u09b6\u09c1\u09b0\u09c1 \u09b9\u09df\u09a8\u09bf\u0964"
            }
            if (lower.contains("nudge not sent")) {
                return "\u09a8\u09be\u099c \u09aa\u09be\u09a0\u09be\u09a8\u09cb \u09af\u09be\u09df\u09a8\u09bf\u0964"
            }
            if (lower.contains("account unavailable")) {
                return "\u0985\u09cd\u09af\u09be\u0995\u09be\u0989\u09a8\u09cd\u099f \u0985\u09a8\u09c1\u09aa\u09b2\u09ac\u09cd\u09a7\u0964"
            }
            if (lower.contains("permission denied")) {
                return "\u0985\u09a8\u09c1\u09ae\u09a4\u09bf \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964"
            }
            if (lower.contains("unauthorized") || lower.contains("token expired") ||
                lower.contains("invalid token")
            ) {
                return "\u09b2\u0997\u0987\u09a8 \u09b8\u09c7\u09b6\u09a8 \u09b6\u09c7\u09b7 \u09b9\u09df\u09c7 \u0997\u09c7\u099b\u09c7\u0964 \u09a6\u09df\u09be \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u09b8\u09be\u0987\u09a8 \u0987\u09a8 \u0995\u09b0\u09c1\u09a8\u0964"
            }
            if (lower.contains("connect with your partner first")) {
                return "\u0986\u0997\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8\u0964"
            }
            if (lower.contains("partner is not ready")) {
                return "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u098f\u0996\u09a8\u0993 \u09aa\u09cd\u09b0\u09b8\u09cd\u09a4\u09c1\u09a4 \u09a8\u09df\u0964"
            }
            if (lower.contains("partner needs premium")) {
                return "\u098f\u0987 \u09ab\u09bf\u099a\u09be\u09b0\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u09a5\u09be\u0995\u09be \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8\u0964"
            }
            if (lower.contains("premium expired")) {
                return "\u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae\u09c7\u09b0 \u09ae\u09c7\u09df\u09be\u09a6 \u09b6\u09c7\u09b7 \u09b9\u09df\u09c7 \u0997\u09c7\u099b\u09c7\u0964"
            }
            // Both words must appear, in any order.
            if (lower.contains("another device") && lower.contains("premium")) {
                return "\u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u0985\u09a8\u09cd\u09af \u09a1\u09bf\u09ad\u09be\u0987\u09b8\u09c7 \u09b8\u0995\u09cd\u09b0\u09bf\u09df \u09b0\u09df\u09c7\u099b\u09c7\u0964"
            }
            if (lower.contains("switches are limited")) {
                return "\u09e8\u09ea \u0998\u09a3\u09cd\u099f\u09be\u09df \u09a1\u09bf\u09ad\u09be\u0987\u09b8 \u09aa\u09b0\u09bf\u09ac\u09b0\u09cd\u09a4\u09a8 \u0995\u09b0\u09be\u09b0 \u09b8\u09c0\u09ae\u09be \u09b6\u09c7\u09b7 \u09b9\u09df\u09c7\u099b\u09c7\u0964"
            }
        }
        // Unmatched messages in Bangla, and all messages in other languages, get the trimmed
        // original.
        return text
    }

    @JvmStatic
    fun normalizeLanguage(language: String): String {
        // Only "bn" is kept, in any case and with surrounding spaces; for example, " BN "
        // gives "bn". Everything else, including "" and "bn-BD", becomes "en".
        val normalized = language.trim().toString().lowercase(Locale.ROOT)
        if (normalized == "bn") {
            return "bn"
        }
        return "en"
    }

    /** Returns the trimmed URL if it is a usable https/wss address with a host, otherwise "". */
    @JvmStatic
    fun sanitizeUrl(url: String): String {
        // Trailing slashes are removed after trimming, so "/" alone ends up blank.
        val trimmed = url.trim().toString().trimEnd('/')
        // Values containing the placeholder markers "YOUR_" or "example.com" are rejected
        // outright, ignoring case.
        if (trimmed.isBlank() ||
            trimmed.contains("YOUR_", ignoreCase = true) ||
            trimmed.contains("example.com", ignoreCase = true)
        ) {
            return ""
        }
        // Any failure while parsing also yields "".
        return runCatching {
            val uri = Uri.parse(trimmed)
            val scheme = (uri.scheme ?: "").lowercase(Locale.ROOT)
            // Only https and wss pass, ignoring case. http, ws and scheme-less strings give
            // "", as does a URI without a host.
            if (scheme == "https" || scheme == "wss") {
                val host = uri.host
                if (host == null || host.isBlank()) "" else trimmed
            } else {
                ""
            }
        }.getOrDefault("")
    }
    /** True when Bangla is the stored language. */
    @JvmStatic
    fun isBangla(context: Context): Boolean =
        normalizeLanguage(AppPreferences.storedLanguage(context)) == "bn"

    /** Compares the code exactly, so callers pass normalizeLanguage output. */
    @JvmStatic
    fun getTranslations(config: RemoteAppConfig, languageCode: String): LanguageTextConfig =
        if (languageCode == "bn") config.translations.bangla else config.translations.english

    /** Picks the first non-blank title and body from the given sources, then the defaults. */
    @JvmStatic
    fun resolveTitleBody(
        primary: TitleBody,
        secondary: TitleBody,
        fallback: TitleBody,
        titleOverride: String,
        bodyOverride: String,
        defaultTitle: String,
        defaultBody: String
    ): TitleBody {
        // The override is tried before fallback, not after it; each candidate is trimmed first.
        val title = listOf(primary.title, secondary.title, titleOverride, fallback.title)
            .map { it.trim() }.firstOrNull { it.isNotBlank() } ?: defaultTitle
        val body = listOf(primary.body, secondary.body, bodyOverride, fallback.body)
            .map { it.trim() }.firstOrNull { it.isNotBlank() } ?: defaultBody
        return TitleBody(title, body)
    }

    /** The screen texts for a language: the Bangla table only for a normalized "bn". */
    @JvmStatic
    fun chooserStringsFor(language: String): DialogText =
        if (normalizeLanguage(language) == "bn") chooserStringsBn else chooserStrings
        /**
     * Positional like the other tables. Several texts repeat in different slots, and each copy
     * must stay in its own slot.
     */
    @JvmField
    val chooserStrings =
        DialogText(
            "Choose language",
            "You can change this anytime from the translate button.",
            "Bangla",
            "YOUR PARTNER",
            "Partner",
            "Not connected",
            "Waiting for status",
            "Offline",
            "Online",
            "Online - %s",
            "Please update your app to continue using HoneyPair.",
            "Please ask your partner to update HoneyPair to %s.",
            "Connection check",
            "Check live server, partner reachability, permissions, and app version.",
            "Check connection",
            "Checking...",
            "All okay. Live sharing should work normally.",
            "Some items need attention.",
            "Connect a partner first, then run the check.",
            "Connection check is unavailable. Please try again.",
            "Your phone is connected to the live server.",
            "Your phone is not connected to the live server.",
            "Your Usage Access permission is allowed.",
            "Turn on Usage Access on your phone.",
            "Your phone is sharing to your partner.",
            "Reconnect your partner on this phone.",
            "Partner also connected your code.",
            "Partner needs to connect your code.",
            "Partner phone is connected to the live server.",
            "Partner phone is offline or sleeping.",
            "Partner is online now.",
            "Partner is offline - seen %s.",
            "Partner Usage Access permission is allowed.",
            "Partner needs to allow Usage Access.",
            "Partner app version is compatible.",
            "Partner needs to update HoneyPair to %s.",
            "Partner app looks installed.",
            "Partner may have uninstalled HoneyPair or cleared app data.",
            "Turn on activity sharing",
            "Share your current foreground app with your connected partner while your screen is on.",
            "Turn on activity sharing",
            "Open usage access settings",
            "Turn on activity sharing first",
            "To connect with your partner, HoneyPair needs Usage Access enabled on this phone. This keeps live activity sharing working immediately after you connect.",
            "Allow app-activity sharing?",
            "HoneyPair needs Usage Access to detect the app currently in use and share your activity status with your connected partner.\n\nTo continue, open settings and enable Usage Access for HoneyPair.",
            "Turn on Usage Access to share activity.",
            "Partner needs to turn on Usage Access to share activity.",
            "Partner may have uninstalled HoneyPair or cleared app data.",
            "Offline",
            "Offline - seen %s.",
            "just now",
            "%dm ago",
            "%dh ago",
            "%dd ago",
            "Keep sharing reliable",
            "Complete one step at a time. If your phone keeps this step visible after enabling background usage, return here and tap I've allowed it.",
            "Allow unrestricted battery use",
            "Open background/auto-start settings",
            "Open settings",
            "I've allowed it",
            "I've configured it",
            "Your connection code",
            "Share this only with the partner you trust.",
            "Preparing...",
            "Preparing connection code. Retrying automatically...",
            "Connection code could not be prepared. Check internet and try again.",
            "Retry connection code",
            "Copy connection code",
            "Your connection code is not ready.",
            "Connection code copied.",
            "Your profile",
            "Your display name",
            "Save name",
            "Saving...",
            "Partner connection",
            "Both phones must add each other's connection code.",
            "Partner name",
            "Partner connection code",
            "Edit partner name",
            "Save",
            "Edit partner name",
            "This only changes the partner name shown on your phone.",
            "Partner name saved.",
            "Partner name is already saved.",
            "Please wait %d seconds before changing the partner name again.",
            "Could not save partner name. Please try again.",
            "Paste partner code",
            "No partner code found in clipboard.",
            "Partner code pasted.",
            "Connect partner",
            "Connecting...",
            "Connected with",
            "Disconnecting...",
            "Disconnect partner",
            "Disconnect partner?",
            "This will remove this partner connection and stop live sharing.",
            "Disconnect",
            "Support",
            "Privacy",
            "Tutorial",
            "Watch tutorial",
            "Close",
            "Cancel",
            "Copy diagnostics",
            "Only use HoneyPair with clear consent from both people.",
            "Not now",
            "Battery restrictions are already removed.",
            "If this phone shows background usage settings, enable it and return here.",
            "Select HoneyPair and choose Don't optimize.",
            "Open Battery, enable background usage, then return here.",
            "Battery restriction settings are unavailable on this device.",
            "Open HoneyPair app settings, allow background or auto-start usage, then tap I've configured it.",
            "Battery background setup saved.",
            "Auto-start setup saved.",
            "Diagnostics copied.",
            "Internet restored. Reconnecting automatically...",
            "No internet connection",
            "HoneyPair needs an internet connection to complete setup and connect with your partner.\n\nTurn on Wi-Fi or mobile data. The app will reconnect automatically as soon as internet is available.",
            "Internet settings",
            "Exit app",
            "No internet connection. HoneyPair will reconnect automatically.",
            "Internet settings could not be opened.",
            "Remote settings unavailable: %s",
            "Only secure HTTPS links can be opened.",
            "The link could not be opened.",
            "Connection is taking too long. Please try again after a moment.",
            "Version %s",
            "Announcement",
            "Sponsored banner",
            "HoneyPair connection code",
            "HoneyPair diagnostics",
            "Updated %s",
            "Partner Live Status",
            "Shows your partner's current activity status"
        )

    /**
     * Chosen by chooserStringsFor for "bn". Slot order and placeholders must match
     * chooserStrings.
     */
    @JvmField
    val chooserStringsBn =
        DialogText(
            "\u09ad\u09be\u09b7\u09be \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09c1\u09a8",
            "\u099f\u09cd\u09b0\u09be\u09a8\u09cd\u09b8\u09b2\u09c7\u099f \u09ac\u09be\u099f\u09a8 \u09a5\u09c7\u0995\u09c7 \u09af\u09c7\u0995\u09cb\u09a8\u09cb \u09b8\u09ae\u09df \u09ad\u09be\u09b7\u09be \u09ac\u09a6\u09b2\u09be\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u09a8\u0964",
            "\u09ac\u09be\u0982\u09b2\u09be",
            "\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0",
            "\u09b8\u0982\u09af\u09c1\u0995\u09cd\u09a4 \u09a8\u09df",
            "\u09b8\u09cd\u099f\u09cd\u09af\u09be\u099f\u09be\u09b8\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be",
            "\u0985\u09ab\u09b2\u09be\u0987\u09a8",
            "\u0985\u09a8\u09b2\u09be\u0987\u09a8",
            "\u0985\u09a8\u09b2\u09be\u0987\u09a8 - %s",
            "HoneyPair \u099a\u09be\u09b2\u09bf\u09df\u09c7 \u09af\u09c7\u09a4\u09c7 \u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u0985\u09cd\u09af\u09be\u09aa \u0986\u09aa\u09a1\u09c7\u099f \u0995\u09b0\u09c1\u09a8\u0964",
            "\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u0995\u09c7 HoneyPair %s \u09ad\u09be\u09b0\u09cd\u09b8\u09a8\u09c7 \u0986\u09aa\u09a1\u09c7\u099f \u0995\u09b0\u09a4\u09c7 \u09ac\u09b2\u09c1\u09a8\u0964",
            "\u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u099a\u09c7\u0995",
            "\u09b2\u09be\u0987\u09ad \u09b8\u09be\u09b0\u09cd\u09ad\u09be\u09b0, \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8, \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8 \u0993 \u0985\u09cd\u09af\u09be\u09aa \u09ad\u09be\u09b0\u09cd\u09b8\u09a8 \u099a\u09c7\u0995 \u0995\u09b0\u09c1\u09a8\u0964",
            "\u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u099a\u09c7\u0995 \u0995\u09b0\u09c1\u09a8",
            "\u099a\u09c7\u0995 \u0995\u09b0\u09be \u09b9\u099a\u09cd\u099b\u09c7...",
            "\u09b8\u09ac \u09a0\u09bf\u0995 \u0986\u099b\u09c7\u0964 \u09b2\u09be\u0987\u09ad \u09b6\u09c7\u09df\u09be\u09b0\u09bf\u0982 \u09b8\u09cd\u09ac\u09be\u09ad\u09be\u09ac\u09bf\u0995\u09ad\u09be\u09ac\u09c7 \u0995\u09be\u099c \u0995\u09b0\u09ac\u09c7\u0964",
            "\u0995\u09bf\u099b\u09c1 \u09ac\u09bf\u09b7\u09df \u09a0\u09bf\u0995 \u0995\u09b0\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964",
            "\u0986\u0997\u09c7 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8, \u09a4\u09be\u09b0\u09aa\u09b0 \u099a\u09c7\u0995 \u099a\u09be\u09b2\u09be\u09a8\u0964",
            "\u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u099a\u09c7\u0995 \u0995\u09b0\u09be \u09af\u09be\u099a\u09cd\u099b\u09c7 \u09a8\u09be\u0964 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964",
            "\u0986\u09aa\u09a8\u09be\u09b0 \u09ab\u09cb\u09a8 \u09b2\u09be\u0987\u09ad \u09b8\u09be\u09b0\u09cd\u09ad\u09be\u09b0\u09c7 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f\u09c7\u09a1\u0964",
            "\u0986\u09aa\u09a8\u09be\u09b0 \u09ab\u09cb\u09a8 \u09b2\u09be\u0987\u09ad \u09b8\u09be\u09b0\u09cd\u09ad\u09be\u09b0\u09c7 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f\u09c7\u09a1 \u09a8\u09df\u0964",
            "\u0986\u09aa\u09a8\u09be\u09b0 Usage Access \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8 \u099a\u09be\u09b2\u09c1 \u0986\u099b\u09c7\u0964",
            "\u0986\u09aa\u09a8\u09be\u09b0 \u09ab\u09cb\u09a8\u09c7 Usage Access \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8\u0964",
            "\u0986\u09aa\u09a8\u09be\u09b0 \u09ab\u09cb\u09a8 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f\u09c7\u09a1\u0964",
            "\u098f\u0987 \u09ab\u09cb\u09a8\u09c7 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u0995\u09c7 \u0986\u09ac\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8\u0964",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u0993 \u0986\u09aa\u09a8\u09be\u09b0 \u0995\u09cb\u09a1 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c7\u099b\u09c7\u09a8\u0964",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u0995\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u0995\u09cb\u09a1 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ab\u09cb\u09a8 \u09b2\u09be\u0987\u09ad \u09b8\u09be\u09b0\u09cd\u09ad\u09be\u09b0\u09c7 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f\u09c7\u09a1\u0964",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ab\u09cb\u09a8 \u0985\u09ab\u09b2\u09be\u0987\u09a8 \u09ac\u09be \u09b8\u09cd\u09b2\u09bf\u09aa \u09ae\u09cb\u09a1\u09c7 \u0986\u099b\u09c7\u0964",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u098f\u0996\u09a8 \u0985\u09a8\u09b2\u09be\u0987\u09a8\u0964",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0985\u09ab\u09b2\u09be\u0987\u09a8 - %s \u09a6\u09c7\u0996\u09be \u0997\u09c7\u099b\u09c7\u0964",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 Usage Access \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8 \u099a\u09be\u09b2\u09c1 \u0986\u099b\u09c7\u0964",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u0995\u09c7 Usage Access \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u0985\u09cd\u09af\u09be\u09aa \u09ad\u09be\u09b0\u09cd\u09b8\u09a8 \u09a0\u09bf\u0995 \u0986\u099b\u09c7\u0964",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u0995\u09c7 HoneyPair %s \u09ad\u09be\u09b0\u09cd\u09b8\u09a8\u09c7 \u0986\u09aa\u09a1\u09c7\u099f \u0995\u09b0\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u0985\u09cd\u09af\u09be\u09aa \u0987\u09a8\u09b8\u09cd\u099f\u09b2 \u0986\u099b\u09c7 \u09ae\u09a8\u09c7 \u09b9\u099a\u09cd\u099b\u09c7\u0964",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 HoneyPair \u0986\u09a8\u0987\u09a8\u09b8\u09cd\u099f\u09b2 \u0995\u09b0\u09c7\u099b\u09c7\u09a8 \u09ac\u09be \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u099f\u09be \u0995\u09cd\u09b2\u09bf\u09df\u09be\u09b0 \u0995\u09b0\u09c7\u099b\u09c7\u09a8 \u098f\u09ae\u09a8 \u09b9\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u0964",
            "\u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad\u09bf\u099f\u09bf \u09b6\u09c7\u09df\u09be\u09b0\u09bf\u0982 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8",
            "\u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09a8 \u099a\u09be\u09b2\u09c1 \u09a5\u09be\u0995\u09b2\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8 \u0985\u09cd\u09af\u09be\u09aa \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8\u0964",
            "\u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad\u09bf\u099f\u09bf \u09b6\u09c7\u09df\u09be\u09b0\u09bf\u0982 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8",
            "\u0987\u0989\u09b8\u09c7\u099c \u0985\u09cd\u09af\u09be\u0995\u09cd\u09b8\u09c7\u09b8 \u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u0996\u09c1\u09b2\u09c1\u09a8",
            "\u0986\u0997\u09c7 \u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad\u09bf\u099f\u09bf \u09b6\u09c7\u09df\u09be\u09b0\u09bf\u0982 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09a4\u09c7 \u098f\u0987 \u09ab\u09cb\u09a8\u09c7 HoneyPair \u098f\u09b0 Usage Access \u099a\u09be\u09b2\u09c1 \u09a5\u09be\u0995\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964 \u098f\u099f\u09bf \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09be\u09b0 \u09aa\u09b0 \u09b2\u09be\u0987\u09ad \u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad\u09bf\u099f\u09bf \u09b6\u09c7\u09df\u09be\u09b0\u09bf\u0982 \u09a0\u09bf\u0995\u09ad\u09be\u09ac\u09c7 \u099a\u09be\u09b2\u09c1 \u09b0\u09be\u0996\u09c7\u0964",
            "\u0985\u09cd\u09af\u09be\u09aa \u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad\u09bf\u099f\u09bf \u09b6\u09c7\u09df\u09be\u09b0\u09bf\u0982 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09ac\u09c7\u09a8?",
            "\u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8\u09c7 \u0995\u09cb\u09a8 \u0985\u09cd\u09af\u09be\u09aa \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u09b9\u099a\u09cd\u099b\u09c7 \u09a4\u09be \u09b6\u09a8\u09be\u0995\u09cd\u09a4 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f\u09c7\u09a1 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad\u09bf\u099f\u09bf \u09b8\u09cd\u099f\u09cd\u09af\u09be\u099f\u09be\u09b8 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09a4\u09c7 HoneyPair-\u098f\u09b0 Usage Access \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8\u0964\n\n\u099a\u09be\u09b2\u09bf\u09df\u09c7 \u09af\u09c7\u09a4\u09c7 \u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u0996\u09c1\u09b2\u09c7 HoneyPair-\u098f\u09b0 \u099c\u09a8\u09cd\u09af Usage Access \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8\u0964",
            "\u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad\u09bf\u099f\u09bf \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09a4\u09c7 Usage Access \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8\u0964",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u0995\u09c7 \u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad\u09bf\u099f\u09bf \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09a4\u09c7 Usage Access \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 HoneyPair \u0986\u09a8\u0987\u09a8\u09b8\u09cd\u099f\u09b2 \u0995\u09b0\u09c7\u099b\u09c7\u09a8 \u09ac\u09be \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u099f\u09be \u0995\u09cd\u09b2\u09bf\u09df\u09be\u09b0 \u0995\u09b0\u09c7\u099b\u09c7\u09a8 \u098f\u09ae\u09a8 \u09b9\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u0964",
            "\u0985\u09ab\u09b2\u09be\u0987\u09a8",
            "\u0985\u09ab\u09b2\u09be\u0987\u09a8 - %s \u09a6\u09c7\u0996\u09be \u0997\u09c7\u099b\u09c7\u0964",
            "\u098f\u0987\u09ae\u09be\u09a4\u09cd\u09b0",
            "%d \u09ae\u09bf\u09a8\u09bf\u099f \u0986\u0997\u09c7",
            "%d \u0998\u09a3\u09cd\u099f\u09be \u0986\u0997\u09c7",
            "%d \u09a6\u09bf\u09a8 \u0986\u0997\u09c7",
            "\u09b6\u09c7\u09df\u09be\u09b0\u09bf\u0982 \u09a8\u09bf\u09b0\u09cd\u09ad\u09b0\u09af\u09cb\u0997\u09cd\u09af \u09b0\u09be\u0996\u09c1\u09a8",
            "\u09a7\u09be\u09aa\u09c7 \u09a7\u09be\u09aa\u09c7 \u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u0995\u09b0\u09c1\u09a8\u0964 \u09ac\u09cd\u09af\u09be\u0995\u0997\u09cd\u09b0\u09be\u0989\u09a8\u09cd\u09a1 \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09be\u09b0 \u09aa\u09b0\u0993 \u098f\u0987 \u09a7\u09be\u09aa \u09a6\u09c7\u0996\u09be\u09b2\u09c7 \u098f\u0996\u09be\u09a8\u09c7 \u09ab\u09bf\u09b0\u09c7 \u098f\u09b8\u09c7 \u0985\u09a8\u09c1\u09ae\u09a4\u09bf \u09a6\u09bf\u09df\u09c7\u099b\u09bf \u099a\u09be\u09aa\u09c1\u09a8\u0964",
            "\u09ac\u09cd\u09af\u09be\u099f\u09be\u09b0\u09bf \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0\u09c7\u09b0 \u0985\u09a8\u09c1\u09ae\u09a4\u09bf \u09a6\u09bf\u09a8",
            "\u09ac\u09cd\u09af\u09be\u0995\u0997\u09cd\u09b0\u09be\u0989\u09a8\u09cd\u09a1/\u0985\u099f\u09cb-\u09b8\u09cd\u099f\u09be\u09b0\u09cd\u099f \u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u0996\u09c1\u09b2\u09c1\u09a8",
            "\u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u0996\u09c1\u09b2\u09c1\u09a8",
            "\u0985\u09a8\u09c1\u09ae\u09a4\u09bf \u09a6\u09bf\u09df\u09c7\u099b\u09bf",
            "\u09b8\u09c7\u099f\u0986\u09aa \u0995\u09b0\u09c7\u099b\u09bf",
            "\u0986\u09aa\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u0995\u09cb\u09a1",
            "\u09b6\u09c1\u09a7\u09c1 \u09ac\u09bf\u09b6\u09cd\u09ac\u09be\u09b8\u09af\u09cb\u0997\u09cd\u09af \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u098f\u099f\u09bf \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8\u0964",
            "\u09aa\u09cd\u09b0\u09b8\u09cd\u09a4\u09c1\u09a4 \u09b9\u099a\u09cd\u099b\u09c7...",
            "\u0995\u09be\u09a8\u09c7\u0995\u09cd\u09b6\u09a8 \u0995\u09cb\u09a1 \u09aa\u09cd\u09b0\u09b8\u09cd\u09a4\u09c1\u09a4 \u09b9\u099a\u09cd\u099b\u09c7\u0964 \u09a8\u09bf\u099c\u09c7 \u09a5\u09c7\u0995\u09c7\u0987 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09ac\u09c7...",
            "\u0995\u09be\u09a8\u09c7\u0995\u09cd\u09b6\u09a8 \u0995\u09cb\u09a1 \u09aa\u09cd\u09b0\u09b8\u09cd\u09a4\u09c1\u09a4 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u099a\u09c7\u0995 \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964",
            "\u0995\u09be\u09a8\u09c7\u0995\u09cd\u09b6\u09a8 \u0995\u09cb\u09a1 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8",
            "\u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u0995\u09cb\u09a1 \u0995\u09aa\u09bf \u0995\u09b0\u09c1\u09a8",
            "\u0986\u09aa\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u0995\u09cb\u09a1 \u098f\u0996\u09a8\u09cb \u09aa\u09cd\u09b0\u09b8\u09cd\u09a4\u09c1\u09a4 \u09a8\u09df\u0964",
            "\u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u0995\u09cb\u09a1 \u0995\u09aa\u09bf \u09b9\u09df\u09c7\u099b\u09c7\u0964",
            "\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09cd\u09b0\u09cb\u09ab\u09be\u0987\u09b2",
            "\u0986\u09aa\u09a8\u09be\u09b0 \u09a8\u09be\u09ae",
            "\u09a8\u09be\u09ae \u09b8\u09c7\u09ad \u0995\u09b0\u09c1\u09a8",
            "\u09b8\u09c7\u09ad \u09b9\u099a\u09cd\u099b\u09c7...",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8",
            "\u09a6\u09c1\u0987 \u09ab\u09cb\u09a8\u09c7\u0987 \u098f\u0995\u09c7 \u0985\u09a8\u09cd\u09af\u09c7\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u0995\u09cb\u09a1 \u09af\u09cb\u0997 \u0995\u09b0\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09a8\u09be\u09ae",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u0995\u09cb\u09a1",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09a8\u09be\u09ae \u09ac\u09a6\u09b2\u09be\u09a8",
            "\u09b8\u09c7\u09ad \u0995\u09b0\u09c1\u09a8",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09a8\u09be\u09ae \u09ac\u09a6\u09b2\u09be\u09a8",
            "\u098f\u099f\u09bf \u09b6\u09c1\u09a7\u09c1 \u0986\u09aa\u09a8\u09be\u09b0 \u09ab\u09cb\u09a8\u09c7 \u09a6\u09c7\u0996\u09be\u09a8\u09cb \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09a8\u09be\u09ae \u09ac\u09a6\u09b2\u09be\u09ac\u09c7\u0964",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09a8\u09be\u09ae \u09b8\u09c7\u09ad \u09b9\u09df\u09c7\u099b\u09c7\u0964",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09a8\u09be\u09ae \u0986\u0997\u09c7\u0987 \u09b8\u09c7\u09ad \u0986\u099b\u09c7\u0964",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09a8\u09be\u09ae \u0986\u09ac\u09be\u09b0 \u09ac\u09a6\u09b2\u09be\u09a4\u09c7 %d \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8\u0964",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09a8\u09be\u09ae \u09b8\u09c7\u09ad \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09cb\u09a1 \u09aa\u09c7\u09b8\u09cd\u099f \u0995\u09b0\u09c1\u09a8",
            "\u0995\u09cd\u09b2\u09bf\u09aa\u09ac\u09cb\u09b0\u09cd\u09a1\u09c7 \u0995\u09cb\u09a8\u09cb \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09cb\u09a1 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09cb\u09a1 \u09aa\u09c7\u09b8\u09cd\u099f \u09b9\u09df\u09c7\u099b\u09c7\u0964",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8",
            "\u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u09b9\u099a\u09cd\u099b\u09c7...",
            "\u09b8\u0982\u09af\u09c1\u0995\u09cd\u09a4 \u0986\u099b\u09c7\u09a8",
            "\u09a1\u09bf\u09b8\u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u09b9\u099a\u09cd\u099b\u09c7...",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u09a1\u09bf\u09b8\u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u09a1\u09bf\u09b8\u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09ac\u09c7\u09a8?",
            "\u098f\u099f\u09bf \u098f\u0987 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u09ae\u09c1\u099b\u09c7 \u09a6\u09c7\u09ac\u09c7 \u098f\u09ac\u0982 \u09b2\u09be\u0987\u09ad \u09b6\u09c7\u09df\u09be\u09b0\u09bf\u0982 \u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09ac\u09c7\u0964",
            "\u09a1\u09bf\u09b8\u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f",
            "\u09b8\u09be\u09aa\u09cb\u09b0\u09cd\u099f",
            "\u09aa\u09cd\u09b0\u09be\u0987\u09ad\u09c7\u09b8\u09bf",
            "\u099f\u09bf\u0989\u099f\u09cb\u09b0\u09bf\u09df\u09be\u09b2",
            "\u099f\u09bf\u0989\u099f\u09cb\u09b0\u09bf\u09df\u09be\u09b2 \u09a6\u09c7\u0996\u09c1\u09a8",
            "\u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09c1\u09a8",
            "\u09ac\u09be\u09a4\u09bf\u09b2",
            "\u09a1\u09be\u09df\u09be\u0997\u09a8\u09b8\u09cd\u099f\u09bf\u0995\u09b8 \u0995\u09aa\u09bf \u0995\u09b0\u09c1\u09a8",
            "\u09a6\u09c1\u0987\u099c\u09a8\u09c7\u09b0 \u09b8\u09cd\u09aa\u09b7\u09cd\u099f \u09b8\u09ae\u09cd\u09ae\u09a4\u09bf \u099b\u09be\u09dc\u09be HoneyPair \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09ac\u09c7\u09a8 \u09a8\u09be\u0964",
            "\u098f\u0996\u09a8 \u09a8\u09df",
            "\u09ac\u09cd\u09af\u09be\u099f\u09be\u09b0\u09bf \u09b8\u09c0\u09ae\u09be\u09ac\u09a6\u09cd\u09a7\u09a4\u09be \u0986\u0997\u09c7\u0987 \u09b8\u09b0\u09be\u09a8\u09cb \u0986\u099b\u09c7\u0964",
            "\u09af\u09a6\u09bf \u09ab\u09cb\u09a8\u09c7 \u09ac\u09cd\u09af\u09be\u0995\u0997\u09cd\u09b0\u09be\u0989\u09a8\u09cd\u09a1 \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0\u09c7\u09b0 \u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u09a6\u09c7\u0996\u09be\u09df, \u09b8\u09c7\u099f\u09bf \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c7 \u098f\u0996\u09be\u09a8\u09c7 \u09ab\u09bf\u09b0\u09c7 \u0986\u09b8\u09c1\u09a8\u0964",
            "HoneyPair \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09c7 Don't optimize \u09ac\u09c7\u099b\u09c7 \u09a8\u09bf\u09a8\u0964",
            "Battery \u0996\u09c1\u09b2\u09c7 background usage \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8, \u09a4\u09be\u09b0\u09aa\u09b0 \u09ab\u09bf\u09b0\u09c7 \u0986\u09b8\u09c1\u09a8\u0964",
            "\u098f\u0987 \u09a1\u09bf\u09ad\u09be\u0987\u09b8\u09c7 \u09ac\u09cd\u09af\u09be\u099f\u09be\u09b0\u09bf \u09b8\u09c0\u09ae\u09be\u09ac\u09a6\u09cd\u09a7\u09a4\u09be \u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964",
            "HoneyPair app settings \u0996\u09c1\u09b2\u09c7 background \u09ac\u09be auto-start usage allow \u0995\u09b0\u09c1\u09a8, \u09a4\u09be\u09b0\u09aa\u09b0 \u09b8\u09c7\u099f\u0986\u09aa \u0995\u09b0\u09c7\u099b\u09bf \u099a\u09be\u09aa\u09c1\u09a8\u0964",
            "\u09ac\u09cd\u09af\u09be\u0995\u0997\u09cd\u09b0\u09be\u0989\u09a8\u09cd\u09a1 \u09ac\u09cd\u09af\u09be\u099f\u09be\u09b0\u09bf \u09b8\u09c7\u099f\u0986\u09aa \u09b8\u09c7\u09ad \u09b9\u09df\u09c7\u099b\u09c7\u0964",
            "\u0985\u099f\u09cb-\u09b8\u09cd\u099f\u09be\u09b0\u09cd\u099f \u09b8\u09c7\u099f\u0986\u09aa \u09b8\u09c7\u09ad \u09b9\u09df\u09c7\u099b\u09c7\u0964",
            "\u09a1\u09be\u09df\u09be\u0997\u09a8\u09b8\u09cd\u099f\u09bf\u0995\u09b8 \u0995\u09aa\u09bf \u09b9\u09df\u09c7\u099b\u09c7\u0964",
            "\u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09ab\u09bf\u09b0\u09c7 \u098f\u09b8\u09c7\u099b\u09c7\u0964 \u09a8\u09bf\u099c\u09c7 \u09a5\u09c7\u0995\u09c7\u0987 \u09b0\u09bf\u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u09b9\u099a\u09cd\u099b\u09c7...",
            "\u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u09a8\u09c7\u0987",
            "\u09b8\u09c7\u099f\u0986\u09aa \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u0995\u09b0\u09a4\u09c7 \u098f\u09ac\u0982 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09a4\u09c7 HoneyPair-\u098f\u09b0 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8\u0964\n\nWi-Fi \u09ac\u09be \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09a1\u09be\u099f\u09be \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8\u0964 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u0986\u09b8\u09b2\u09c7\u0987 \u0985\u09cd\u09af\u09be\u09aa \u09a8\u09bf\u099c\u09c7 \u09a5\u09c7\u0995\u09c7 \u09b0\u09bf\u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09ac\u09c7\u0964",
            "\u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09b8\u09c7\u099f\u09bf\u0982\u09b8",
            "\u0985\u09cd\u09af\u09be\u09aa \u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09c1\u09a8",
            "\u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u09a8\u09c7\u0987\u0964 HoneyPair \u09a8\u09bf\u099c\u09c7 \u09a5\u09c7\u0995\u09c7\u0987 \u09b0\u09bf\u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09ac\u09c7\u0964",
            "\u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u0996\u09cb\u09b2\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964",
            "\u09b0\u09bf\u09ae\u09cb\u099f \u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf: %s",
            "\u09b6\u09c1\u09a7\u09c1 \u09a8\u09bf\u09b0\u09be\u09aa\u09a6 HTTPS \u09b2\u09bf\u0982\u0995 \u0996\u09cb\u09b2\u09be \u09af\u09be\u09ac\u09c7\u0964",
            "\u09b2\u09bf\u0982\u0995\u099f\u09bf \u0996\u09cb\u09b2\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964",
            "\u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u09ac\u09c7\u09b6\u09bf \u09b8\u09ae\u09df \u09a8\u09bf\u099a\u09cd\u099b\u09c7\u0964 \u098f\u0995\u099f\u09c1 \u09aa\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964",
            "\u09ad\u09be\u09b0\u09cd\u09b8\u09a8 %s",
            "\u0998\u09cb\u09b7\u09a3\u09be",
            "\u09b8\u09cd\u09aa\u09a8\u09b8\u09b0\u09a1 \u09ac\u09cd\u09af\u09be\u09a8\u09be\u09b0",
            "HoneyPair \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u0995\u09cb\u09a1",
            "HoneyPair \u09a1\u09be\u09df\u09be\u0997\u09a8\u09b8\u09cd\u099f\u09bf\u0995\u09b8",
            "\u0986\u09aa\u09a1\u09c7\u099f %s",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u09b2\u09be\u0987\u09ad \u09b8\u09cd\u099f\u09cd\u09af\u09be\u099f\u09be\u09b8",
            "\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8 \u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad\u09bf\u099f\u09bf \u09b8\u09cd\u099f\u09cd\u09af\u09be\u099f\u09be\u09b8 \u09a6\u09c7\u0996\u09be\u09df"
        )
}
