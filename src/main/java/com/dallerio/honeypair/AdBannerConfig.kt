/*
 * Holds an ad banner's settings and decides whether it may be shown: the banner must be enabled
 * and must have an https image link.
 */
package com.dallerio.honeypair

data class AdBannerConfig(
    var enabled: Boolean = false,
    var imageUrl: String = "",
    var clickUrl: String = "",
    var title: String = "",
    var subtitle: String = "",
    var accessibilityLabel: String = ""
) {
    val isDisplayable: Boolean
        get() {
            val image = imageUrl.trim()
            val click = clickUrl.trim()
            return enabled &&
                isHttpsUrl(image) &&
                (click.isBlank() || isHttpsUrl(click))
        }

    private fun isHttpsUrl(value: String): Boolean =
        value.startsWith("https://", ignoreCase = true)
}
