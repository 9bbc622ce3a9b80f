package unnamed

import com.dallerio.honeypair.AdBannerConfig

/** One language's remote texts: the announcement and the banner's title, subtitle and label. */
data class LanguageTextConfig(
    var announcement: TitleBody = TitleBody(),
    var adBanner: AdBannerConfig = AdBannerConfig()
)
