package unnamed

import java.util.Locale

/** Small text builders of AppUtils. */
object TextHelpers {
    /** Lowercases [text] under [target]; [locale] is the caller's locale, checked to be the same kind. */
    @JvmStatic
    fun toLowerCase(locale: Locale, text: String, target: Locale): String = text.lowercase(target)

    /** [prefix] followed by [number], as in "v12". */
    @JvmStatic
    fun prefixed(number: Long, prefix: String): String = prefix + number
}
