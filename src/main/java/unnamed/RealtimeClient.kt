package unnamed

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

// Keeps one realtime update stream open to the config server (a TaggedRunnable of tag 3 opens it),
// retrying after failures once the backoff has passed.
class RealtimeClient(
    @JvmField val source: CredentialSource,
    @JvmField val executor: Executor,
    @JvmField val scheduler: ScheduledExecutorService,
    @JvmField val url: URL
) {
    @JvmField val metadata = RealtimeMetadata()
    @JvmField var running = false
    @JvmField var stream: HttpURLConnection? = null

    fun canStart(): Boolean = !running && stream == null

    fun setRunning(value: Boolean) {
        running = value
    }

    fun retryLater() {
        val delay = maxOf(0L, metadata.backoff().until.time - System.currentTimeMillis())
        scheduler.schedule(TaggedRunnable(this, 3), delay, TimeUnit.MILLISECONDS)
    }

    fun openStream(installationId: String, token: String): HttpURLConnection {
        val connection = url.openConnection() as HttpURLConnection
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", token)
        connection.setRequestProperty("X-Installation-Id", installationId)
        connection.connect()
        return connection
    }
}

// The installation id (primary) and auth token (secondary) a stream is opened with.
interface CredentialSource {
    fun primaryTask(): Task<*>
    fun secondaryTask(): Task<*>
}

// Failures so far and the time before which no stream is tried.
class RealtimeBackoff(@JvmField val failures: Int, @JvmField val until: Date)

class RealtimeMetadata {
    @JvmField var current = RealtimeBackoff(0, Date(0L))

    fun backoff(): RealtimeBackoff = current

    /** Each failure doubles the wait, from one minute up to about four hours. */
    fun recordFailure() {
        val failures = current.failures + 1
        current = RealtimeBackoff(failures, Date(System.currentTimeMillis() + 60000L * (1L shl minOf(failures - 1, 8))))
    }
}

// Once both credential tasks are done, opens the stream with them, or fails with their error.
class StreamStartContinuation(
    @JvmField val client: RealtimeClient,
    @JvmField val first: Task<*>,
    @JvmField val second: Task<*>,
    @JvmField val kind: Int
) : Continuation<List<Task<*>>, Task<HttpURLConnection>> {
    override fun then(task: Task<List<Task<*>>>): Task<HttpURLConnection> {
        if (!first.isSuccessful) return Tasks.forException(ConnectionException("installation id unavailable", first.exception))
        if (!second.isSuccessful) return Tasks.forException(ConnectionException("installation token unavailable", second.exception))
        return try {
            Tasks.forResult(client.openStream(first.result.toString(), second.result.toString()))
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }
}

// Kind 4: the stream attempt has ended; a failed one counts against the backoff and is tried again later.
class TaskResultHandler(@JvmField val kind: Int, @JvmField val client: RealtimeClient, @JvmField val task: Task<HttpURLConnection>) :
    Continuation<List<Task<*>>, Unit> {
    override fun then(done: Task<List<Task<*>>>) {
        client.setRunning(false)
        if (task.isSuccessful) {
            client.stream = task.result
        } else {
            client.metadata.recordFailure()
            client.retryLater()
        }
    }
}
