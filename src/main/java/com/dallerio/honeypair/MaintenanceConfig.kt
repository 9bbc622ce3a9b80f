/*
 * Maintenance notice settings, off and non-blocking by default, with a preset title and message.
 */
package com.dallerio.honeypair

data class MaintenanceConfig(
    var enabled: Boolean = false,
    var blocking: Boolean = false,
    var title: String = "Maintenance",
    var message: String = "HoneyPair is temporarily under maintenance."
)
