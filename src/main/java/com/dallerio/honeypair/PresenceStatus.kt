/*
 * Defines a mutable presence record that holds screen, foreground-app and visible-app state, call
 * state, connection and publishing flags, setup and permission flags, battery level, install and
 * premium fields, version, timestamps and write counters.
 */
package com.dallerio.honeypair

import unnamed.AppIdentity

/**
 * Every property is a var with a default, so the no-argument constructor builds a complete
 * instance. The connection flags, publishing flags and sharingEnabled start true. The other flags
 * start false, strings start empty, counters and timestamps start at zero, and batteryPercent
 * starts at -1. As a data class, its equals, hashCode and copy cover every property.
 */
data class PresenceStatus(
    var online: Boolean = false,
    var screenOn: Boolean = false,
    var appName: String = "",
    var appPackage: String = "",
    var visibleApps: List<AppIdentity> = emptyList(),
    var callActive: Boolean = false,
    var callAppName: String = "",
    var callAppPackage: String = "",
    var socketConnected: Boolean = true,
    var publishing: Boolean = true,
    var connectionGrace: Boolean = false,
    var actualSocketConnected: Boolean = true,
    var actualPublishing: Boolean = true,
    var sharingEnabled: Boolean = true,
    var batterySetupComplete: Boolean = false,
    var autoStartSetupComplete: Boolean = false,
    var overlayPermissionGranted: Boolean = false,
    var notificationAccessGranted: Boolean = false,
    var batteryPercent: Int = -1,
    var batteryCharging: Boolean = false,
    var lastSeenAt: Long = 0L,
    var lastAppOpenedAt: Long = 0L,
    var fcmTokenInvalidAt: Long = 0L,
    var installState: String = "",
    var installStateUpdatedAt: Long = 0L,
    var premiumRequired: Boolean = false,
    var premiumReason: String = "",
    var versionCode: Long = 0L,
    var versionName: String = "",
    var updatedAt: Long = 0L,
    var writeEpoch: Long = 0L,
    var writeSeq: Long = 0L,
    var uid: String = "",
)
