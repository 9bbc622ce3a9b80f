package unnamed

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/**
 * A step of AppUtils.signInWithRecaptcha. Kind 13: fetch with the reCAPTCHA token the previous
 * task produced, or without a token when it produced none or failed.
 */
class TaskStep(@JvmField val kind: Int, @JvmField val retried: Boolean) : Continuation<Any?, Task<Any?>> {
    @JvmField
    var owner: AppUtils? = null

    override fun then(task: Task<Any?>): Task<Any?> {
        val token = if (task.isSuccessful) task.result as String? else null
        return owner!!.fetchToken(token)
    }
}
