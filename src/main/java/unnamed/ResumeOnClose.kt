package unnamed

/** Resumes a parked continuation when a channel closes. */
class ResumeOnClose(private val continuation: ResumableContinuation) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        continuation.resumeWith(Result.success(Unit))
    }
}
