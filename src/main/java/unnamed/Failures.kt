package unnamed

// Throws the exception kind a failed check calls for.
object Failures {
    @JvmStatic
    fun argumentError(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun stateError(message: String): Nothing = throw IllegalStateException(message)
}
