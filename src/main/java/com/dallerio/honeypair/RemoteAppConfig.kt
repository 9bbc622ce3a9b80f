/*
 * Gathers the remote app configuration into one mutable data class; every section defaults to a
 * fresh object, so a no-argument instance is fully populated and editable in place.
 */
package com.dallerio.honeypair

import unnamed.AdResponse
import unnamed.LanguageTextConfig
import unnamed.RealtimeConfig
import unnamed.TranslationsConfig

data class RemoteAppConfig(
    var branding: BrandingConfig = BrandingConfig(),
    var translations: TranslationsConfig = TranslationsConfig().apply {
        /**
         * Both language entries are assigned here, so each default instance carries its own pair
         * of LanguageTextConfig objects.
         */
        english = LanguageTextConfig()
        bangla = LanguageTextConfig()
    },
    var announcement: AnnouncementConfig = AnnouncementConfig(),
    var update: UpdateConfig = UpdateConfig(),
    var maintenance: MaintenanceConfig = MaintenanceConfig(),
    var diagnostics: DiagnosticsConfig = DiagnosticsConfig(),
    var adBanner: AdBannerConfig = AdBannerConfig(),
    var supportAd: AdResponse = AdResponse(),
    var socialLinks: MutableList<SocialLinkConfig> = mutableListOf(),
    var realtime: RealtimeConfig = RealtimeConfig().apply { endpoint = "" },
    var meta: ConfigMeta = ConfigMeta()
)
