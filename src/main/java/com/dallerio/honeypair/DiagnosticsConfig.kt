/*
 * A single flag for a copy button, off by default.
 */
package com.dallerio.honeypair

data class DiagnosticsConfig(
    var showCopyButton: Boolean = false
)
