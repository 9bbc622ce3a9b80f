package unnamed

import android.graphics.drawable.DrawableContainer
import android.os.SystemClock

// A drawable that fades from its previous child to the current one; a TaggedRunnable of tag 6 steps the fade.
class StateDrawable(@JvmField val fadeMillis: Long) : DrawableContainer() {
    @JvmField var fadeStart = 0L

    /** Sets the alpha for the time passed; with schedule, asks for the next step while the fade runs. */
    fun update(schedule: Boolean) {
        val current = current ?: return
        val passed = SystemClock.uptimeMillis() - fadeStart
        current.alpha = if (passed >= fadeMillis) 255 else (255L * passed / fadeMillis).toInt()
        if (schedule && passed < fadeMillis) {
            scheduleSelf(TaggedRunnable(this, 6), SystemClock.uptimeMillis() + 16L)
        }
    }
}
