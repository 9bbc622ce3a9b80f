package unnamed

/** Remote-settings texts per language (node "translations"). */
data class TranslationsConfig(
    var english: LanguageTextConfig = LanguageTextConfig(),
    var bangla: LanguageTextConfig = LanguageTextConfig()
)
