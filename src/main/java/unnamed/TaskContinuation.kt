package unnamed

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.RecaptchaHelper

/**
 * The last step of AppUtils.signInWithRecaptcha: when the fetch failed for want of a valid
 * reCAPTCHA token, it verifies anew (kind 26: with the holder it was given, forcing a fresh token;
 * kind 25: with the auth's holder) and fetches again through [fallback]. Any other outcome passes.
 */
class TaskContinuation(@JvmField val kind: Int, @JvmField val retried: Boolean) : Continuation<Any?, Task<Any?>> {
    @JvmField
    var email: String? = null

    @JvmField
    var holder: RecaptchaHelper? = null

    @JvmField
    var action: RecaptchaAction? = null

    @JvmField
    var auth: FirebaseAuth? = null

    @JvmField
    var fallback: TaskStep? = null

    constructor(
        email: String?,
        holder: RecaptchaHelper,
        action: RecaptchaAction?,
        fallback: TaskStep,
        kind: Int,
        retried: Boolean
    ) : this(kind, retried) {
        this.email = email
        this.holder = holder
        this.action = action
        this.fallback = fallback
    }

    override fun then(task: Task<Any?>): Task<Any?> {
        val error = task.exception
        if (task.isSuccessful || error !is FirebaseAuthException || !error.errorCode.contains("RECAPTCHA")) {
            return task
        }
        val verifier = (if (kind == 26) holder else auth?.recaptchaHelper) ?: return task
        return verifier.verify(email, kind == 26, action).continueWithTask(fallback!!)
    }
}
