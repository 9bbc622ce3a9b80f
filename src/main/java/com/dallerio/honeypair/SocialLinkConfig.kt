/*
 * Describes one social link entry, enabled by default with a blank title and URL.
 */
package com.dallerio.honeypair

data class SocialLinkConfig(
    var enabled: Boolean = true,
    var title: String = "",
    var url: String = ""
)
