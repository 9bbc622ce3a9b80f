package unnamed

import com.dallerio.honeypair.AdBannerConfig

/** One language's remote texts: the announcement, the banner's title, subtitle and label, the support prompt. */
data class LanguageTextConfig(
    var announcement: TitleBody = TitleBody(),
    var adBanner: AdBannerConfig = AdBannerConfig(),
    var supportPrompt: PromptText = PromptText()
)
