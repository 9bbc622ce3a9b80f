/*
 * Mutable settings for an announcement, disabled by default and titled "Welcome".
 */
package com.dallerio.honeypair

data class AnnouncementConfig(
    var enabled: Boolean = false,
    var title: String = "Welcome",
    var message: String = ""
)
