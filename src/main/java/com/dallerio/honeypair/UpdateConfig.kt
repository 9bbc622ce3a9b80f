/*
 * Describes app update settings: by default updates are disabled, the latest and minimum version
 * codes are both 1, and the prompt text is generic.
 */
package com.dallerio.honeypair

data class UpdateConfig(
    var enabled: Boolean = false,
    var latestVersionCode: Long = 1,
    var latestVersionName: String = "1.0.0",
    var minimumVersionCode: Long = 1,
    var forceUpdate: Boolean = false,
    var updateUrl: String = "",
    var websiteUrl: String = "",
    var title: String = "Update available",
    var message: String = "A newer version is available."
)
