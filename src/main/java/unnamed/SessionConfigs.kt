package unnamed

import kotlinx.serialization.Serializable

/** Sessions settings kept as JSON (AppHelper's non-preferences kinds); every field may be unset. */
@Serializable
data class SessionConfigs(
    @JvmField val sessionsEnabled: Boolean? = null,
    @JvmField val sessionSamplingRate: Double? = null,
    @JvmField val sessionTimeoutSeconds: Int? = null,
    @JvmField val cacheDurationSeconds: Int? = null,
    @JvmField val cacheUpdatedTimeSeconds: Long? = null,
)
