package unnamed

// A WebSocket connection that failed or broke.
class ConnectionException @JvmOverloads constructor(message: String, cause: Throwable? = null) : Exception(message, cause)
