/*
 * Records a change time and author, defaulting to zero and an empty string.
 */
package com.dallerio.honeypair

data class ConfigMeta(
    var updatedAt: Long = 0,
    var updatedBy: String = ""
)
