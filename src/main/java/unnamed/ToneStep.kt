package unnamed

/** One beep: a ToneGenerator tone type, how long it sounds and the pause after it (ms). */
data class ToneStep(
    @JvmField val toneType: Int = 0,
    @JvmField val durationMs: Int = 0,
    @JvmField val pauseMs: Int = 0
)
