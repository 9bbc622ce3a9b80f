package unnamed

/** The state of a continuation or coroutine that has not completed yet. */
class ActiveState private constructor() {
    companion object {
        @JvmField
        val INSTANCE = ActiveState()
    }
}

/** A completed outcome: the value, or a FailedState. [resumeToken] is set by a resume that must not be repeated. */
class CompletedState(@JvmField val result: Any?, @JvmField val resumeToken: Any?)

/** A failed outcome; [handled] tells whether the failure was already reported. */
class FailedState(@JvmField val cause: Throwable, @JvmField var handled: Boolean)

/** Markers for completion results. */
object CompletionStates {
    /** Returned by a coroutine still waiting for its children; TimedCoroutine has none. */
    @JvmField
    val WAITING_CHILDREN = Any()

    /** The plain value of a completed state. */
    @JvmStatic
    fun unbox(state: Any?): Any? = if (state is CompletedState) state.result else state
}

/** Markers kept in a ReusableDispatch's slot. */
object DispatchMarkers {
    /** The slot is taken by a caller that is building its own continuation. */
    @JvmField
    val CLAIMED = Any()
}
