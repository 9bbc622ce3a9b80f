package unnamed

/** The connection check (BackendApi.checkConnection): pairing and both sides' granted permissions. */
data class ConnectionCheckResult(
    @JvmField val pairing: ConnectionPairing = ConnectionPairing(),
    @JvmField val me: ConnectionCheckUser = ConnectionCheckUser(),
    @JvmField val partnerUser: ConnectionCheckUser? = null
)
