package unnamed

/** Block rules as last synced (ResponseMapper 4). */
data class PairingState(
    @JvmField val paired: Boolean = false,
    @JvmField val syncedAt: Long = 0,
    @JvmField val blocks: AppBlocksState = AppBlocksState()
)
