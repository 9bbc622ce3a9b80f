/*
 * Mutable branding values: preset app name and subtitle, plus support, privacy and tutorial links
 * that start empty.
 */
package com.dallerio.honeypair

data class BrandingConfig(
    var appName: String = "HoneyPair",
    var subtitle: String = "Stay connected, with consent",
    var supportUrl: String = "",
    var privacyUrl: String = "",
    var tutorialUrl: String = ""
)
