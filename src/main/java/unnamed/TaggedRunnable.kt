/*
 * Bundles many small deferred actions into one Runnable. The tag fixed at construction selects
 * which action run() performs, and target is cast to the type that action expects, so a mismatched
 * pair fails with a ClassCastException. The actions include draining a reference queue, a table
 * invalidation check, a websocket handshake and its writer loop, download progress polling, socket
 * reconnect and transport upgrade steps, a heartbeat, a countdown and a wake-lock timeout. Tags 5,
 * 19 and 20 post a poller or this same instance again on a Handler, which makes those actions
 * repeat until their stop condition holds. Tag 23 posts a new tag-22 instance that wraps this one,
 * and tag 14 runs a wrapped TaggedRunnable.
 */
package unnamed

import android.app.Dialog
import android.database.sqlite.SQLiteException
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.perf.metrics.AppStartTrace
import io.socket.engineio.parser.Packet as EnginePacket
import io.socket.thread.EventThread as EventLoop
import com.dallerio.honeypair.SupportAdWebViewActivity
import com.dallerio.honeypair.UpdateConfig
import java.io.DataInputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.lang.ref.ReferenceQueue
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.channels.Channels
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.locks.Lock

// Runs one of several deferred tasks, chosen by tag, against the target object.
class TaggedRunnable(val target: Any, val tag: Int) : Runnable {
    /**
     * canStart and setRunning(true) run together under the client's monitor, so no other code
     * synchronizing on the client can act between the check and the flag change.
     */
    private fun checkPendingTasks() {
        val client = target as RealtimeClient
        var canStart: Boolean
        synchronized(client) {
            canStart = client.canStart()
            if (canStart) {
                client.setRunning(true)
            }
        }
        if (!canStart) {
            return
        }
        val backoff = client.metadata.backoff()
        val currentTimeMillis = System.currentTimeMillis()
        // While the current time is before backoff.until, the start is handed to retryLater and no
        // tasks are created.
        if (Date(currentTimeMillis).before(backoff.until)) {
            client.retryLater()
            return
        }
        val source = client.source as CredentialSource
        val firstTask: Task<*> = source.primaryTask()
        val secondTask: Task<*> = source.secondaryTask()
        // whenAllComplete finishes once both tasks finish, whether they succeed or fail.
        // StreamStartContinuation receives both tasks so it can inspect each outcome.
        val streamTask = Tasks.whenAllComplete(firstTask, secondTask).continueWithTask(client.executor, StreamStartContinuation(client, firstTask, secondTask, 0))
        // The result handler is chained on the same executor and runs after streamTask completes,
        // including when streamTask fails.
        Tasks.whenAllComplete(streamTask).continueWith(client.executor, TaskResultHandler(4, client, streamTask))
    }

    /**
     * Holds the database close lock while reading. The method returns without notifying anyone
     * when the tracker is not ready, when no refresh is pending, or when the database is already
     * in a transaction. Errors thrown while reading are logged and replaced by an empty set.
     */
    private fun runInvalidationCheck() {
        val lock: Lock = (target as TableChangeTracker).database.`getCloseLock$room_runtime_release`()
        lock.lock()
        var set: Set<*>? = null
        run labeled@{
            try {
                if (!(target as TableChangeTracker).isReady()) {
                    return
                }
                // compareAndSet clears the flag atomically, so for each request that set
                // pendingRefresh, only one concurrent run gets past this point.
                if (!(target as TableChangeTracker).pendingRefresh.compareAndSet(true, false)) {
                    return
                }
                // Inside an existing transaction the code skips the read and reaches the final
                // return, and pendingRefresh has already been cleared at that point.
                if (!(target as TableChangeTracker).database.inTransaction()) {
                    val db = ((target as TableChangeTracker).database.openHelper as OpenHelperWrapper).writableDatabase()
                    // The read runs in its own transaction. markSuccessful before endTransaction
                    // commits it, and endTransaction runs in finally even if the query throws.
                    db.beginTransaction()
                    try {
                        set = collectInvalidatedTableIds()
                        db.markSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                    return@labeled
                }
            } catch (e: IllegalStateException) {
                Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                // An empty set makes the notification step below do nothing.
                set = EmptyTableSet.INSTANCE
                return@labeled
            } catch (e: SQLiteException) {
                Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                set = EmptyTableSet.INSTANCE
                return@labeled
            } finally {
                // The close lock is released on every path, including the early returns, before
                // observers are notified.
                lock.unlock()
            }
            return
        }
        // Observers are called outside the close lock but while holding the observers map's
        // monitor. Each holder receives the same set of table ids.
        if (!set!!.isEmpty()) {
            val tracker = target as TableChangeTracker
            synchronized(tracker.observers) {
                val iterator = tracker.observers.iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as Map.Entry<*, *>).value.let { (it as TableObserverHolder).notifyTables(set) }
                }
            }
        }
    }

    /**
     * pending is read and reset to NOT_SET together under the lock, and setValue is called after
     * the lock is released. Each run delivers the value that was stored at the moment of the swap.
     */
    private fun dispatchPendingValue() {
        val pendingValue: Any?
        synchronized((target as LiveValue).lock) {
            pendingValue = target.pending
            target.pending = LiveValue.NOT_SET
        }
        target.setValue(pendingValue)
    }

    /**
     * Opens the socket, writes the handshake request, and reads response lines until a blank one.
     * It then checks the status line and headers, wires the writer and reader, sets state 3,
     * starts the writer thread and notifies the listener. Finally it blocks in readLoop on this
     * thread. Every failure goes to listener.onFailure, and cleanUp always runs.
     */
    private fun connectSocket() {
        val client = target as WsClient
        try {
            val socket: Socket = client.createSocket()
            synchronized(client) {
                client.socket = socket
                // If the state became 5 while the socket was being created, the new socket is
                // closed and discarded. cleanUp still runs through the finally block.
                if (client.state == 5) {
                    try {
                        client.socket.close()
                    } catch (e: IOException) {
                        throw RuntimeException(e)
                    }
                    client.socket = null
                    return
                }
            }
            val stream = DataInputStream(socket.getInputStream())
            val outputStream: OutputStream = socket.getOutputStream()
            outputStream.write(client.handshake.requestBytes())
            // Each header line is collected in a fresh 1000-byte buffer. A line ends when an LF
            // byte (10) directly follows a CR byte (13).
            var line = ByteArray(1000)
            val list = ArrayList<String>()
            var done = 0
            var pos = 0
            while (done == 0) {
                val read = stream.read()
                if (read == -1) {
                    throw ConnectionException("Connection closed before handshake was complete")
                }
                val current = read.toByte()
                line[pos] = current
                val next = pos + 1
                if (current.toInt() == 10) {
                    pos--
                    if (line[pos].toInt() == 13) {
                        val s = String(line, WsClient.HEADER_CHARSET)
                        // The String is built from the whole buffer. Trimming every char at or
                        // below the space character removes the CR, the LF and the zero bytes that
                        // fill the unused rest of the buffer. A line that is empty after trimming
                        // marks the end of the headers.
                        if (s.trim { it <= ' ' } == "") {
                            done = 1
                        } else {
                            list.add(s.trim { it <= ' ' })
                        }
                        line = ByteArray(1000)
                        pos = 0
                        continue
                    }
                }
                // A line that fills all 1000 bytes without a CRLF is rejected. For example, the
                // 1000th byte of an unterminated line triggers this exception.
                if (next == 1000) {
                    val s = String(line, WsClient.HEADER_CHARSET)
                    throw ConnectionException("Unexpected long line in handshake: $s")
                }
                pos = next
            }
            // The first collected line is the status line, and the remaining lines are headers.
            val statusLine = list[0]
            HandshakeCodec.checkStatusLine(statusLine)
            list.removeAt(0)
            val headers = HashMap<String, String>()
            val size = list.size
            var index = 0
            while (index < size) {
                val header = list[index]
                index++
                val parts = header.split(": ", limit = 2)
                val name = parts[0]
                val locale = Locale.US
                // Names and values are lowercased with Locale.US, so "Upgrade: WebSocket" becomes
                // "upgrade" mapped to "websocket". For a repeated name, the last value wins.
                headers[name.lowercase(locale)] = parts[1].lowercase(locale)
            }
            HandshakeCodec.checkHeaders(headers)
            val writer = client.writer
            writer.channel = Channels.newChannel(outputStream)
            client.reader.input = stream
            // The writer channel and reader input are set before state 3 is published and before
            // the writer thread starts.
            client.state = 3
            client.writer.thread.start()
            val listener = client.listener
            (listener.payload as ListenerHost).executor.execute(ListenerNotice(listener, 0))
            // readLoop blocks this thread. cleanUp in finally runs only after readLoop returns or
            // throws.
            client.reader.readLoop()
        } catch (e: ConnectionException) {
            client.listener.onFailure(e)
        } catch (e: Throwable) {
            // Any other throwable is wrapped, with its message, in a ConnectionException so that
            // the listener receives a single exception type.
            client.listener.onFailure(ConnectionException("error while connecting: " + e.message, e))
        } finally {
            client.cleanUp()
        }
    }

    override fun run() {
        when (tag) {
            0 -> {
                val cleaner = target as RefCleaner
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a reference is enqueued. The outer loop exits
                            // only on interrupt.
                            cleaner.clean((cleaner.queue as ReferenceQueue<*>).remove() as TrackedRef)
                        }
                    } catch (e: InterruptedException) {
                        // Setting the interrupt flag again keeps it visible to the thread's owner
                        // after this loop exits.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            1 -> {
                val trace = target as AppStartTrace
                // mainThreadRunnableTime is recorded only if this runs while onCreateTime is still
                // null.
                if (trace.onCreateTime == null) {
                    trace.mainThreadRunnableTime = TimePoint()
                }
                return
            }
            2 -> try {
                (target as android.app.Activity).onBackPressed()
            } catch (e: IllegalStateException) {
                // onBackPressed errors are swallowed only for these two exact messages. Any other
                // IllegalStateException or NullPointerException is rethrown.
                if (!TextUtils.equals(e.message, "Can not perform this action after onSaveInstanceState")) {
                    throw e
                }
            } catch (e: NullPointerException) {
                if (!TextUtils.equals(
                        e.message,
                        "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference"
                    )
                ) {
                    throw e
                }
            }
            3 -> checkPendingTasks()
            4 -> {
                val owner = target as DialogOwner
                // The listener receives the owner's dialog as the dismissed dialog.
                owner.dismissListener.onDismiss(owner.dialog)
            }
            5 -> {
                val updater = target as AppUpdater
                val pollTask = updater.progressPoller
                val handler: Handler = updater.handler
                val downloadId = updater.downloadId
                // When downloadId is 0 or less, nothing is queried and the poller is not posted
                // again. A null status cancels the update.
                if (downloadId > 0L) {
                    val status = updater.queryDownloadStatus(downloadId)
                    if (status == null) {
                        updater.cancelUpdate(updater.strings.statusUnavailable)
                    } else {
                        val reason = status.reason
                        val state = status.status
                        // States 1, 2 and 4 update progress and post the poller again after 500
                        // ms. State 8 finishes and state 16 cancels. Any other state does neither,
                        // so polling stops.
                        when (state) {
                            1 -> {
                                updater.updateProgress(updater.strings.pending, status.downloaded, status.total)
                                handler.postDelayed(pollTask, 500L)
                            }
                            2 -> {
                                updater.updateProgress(updater.strings.running, status.downloaded, status.total)
                                handler.postDelayed(pollTask, 500L)
                            }
                            4 -> {
                                val strings = updater.strings
                                updater.updateProgress(
                                    if (reason == 1) strings.waitingToRetry else if (reason == 2) strings.waitingForNetwork else if (reason == 3) strings.queuedForWifi else strings.paused,
                                    status.downloaded, status.total
                                )
                                handler.postDelayed(pollTask, 500L)
                            }
                            8 -> {
                                // Queued polls are removed before the progress views are cleared,
                                // so no poll runs against the nulled fields.
                                handler.removeCallbacks(pollTask)
                                val dialog: Dialog? = updater.progressDialog
                                dialog?.dismiss()
                                updater.progressDialog = null
                                updater.progressBar = null
                                updater.progressText = null
                                PrefsHelper.clearDownload(updater.activity)
                                val config: UpdateConfig? = updater.pendingConfig
                                var file: File?
                                if (config != null) {
                                    file = updater.apkFileFor(config.latestVersionCode)
                                } else {
                                    file = null
                                }
                                // Install needs a config, an existing file and a passing
                                // verifyApk. Otherwise the file, if any, is deleted.
                                if (config != null && file != null && file.exists() &&
                                    updater.verifyApk(file, config.latestVersionCode)
                                ) {
                                    DiagnosticLogger.info("Updater", "Download completed and verified")
                                    // downloadId is set to -1 before the install step, so a later
                                    // run of this poller skips the status query.
                                    updater.downloadId = -1L
                                    updater.ensureInstallPermission(file, updater.pendingMandatory)
                                } else {
                                    file?.delete()
                                    val message = updater.verificationError
                                    // verificationError, when set, is shown instead of the generic
                                    // verification text.
                                    updater.cancelUpdate(message ?: updater.strings.verificationFailed)
                                }
                            }
                            16 -> {
                                val strings = updater.strings
                                // Unknown reasons are formatted into unknownErrorFormat. For
                                // example, reason 1005 fills the format with 1005. Arrays.copyOf
                                // only builds the one-element vararg array.
                                updater.cancelUpdate(
                                    when (reason) {
                                        1001 -> strings.fileError
                                        1002 -> strings.httpCodeError
                                        1004 -> strings.httpDataError
                                        1006 -> strings.insufficientSpace
                                        1008 -> strings.cannotResume
                                        else -> String.format(strings.unknownErrorFormat, *Arrays.copyOf(arrayOf<Any>(reason), 1))
                                    }
                                )
                            }
                        }
                    }
                }
            }
            6 -> {
                val drawable = target as StateDrawable
                // update(true) runs before invalidateSelf, so the redraw uses the updated state.
                drawable.update(true)
                drawable.invalidateSelf()
            }
            7 -> {
                val fragment = target as FragmentRecord
                if (fragment.extras != null) {
                    // ensureExtras is called only when extras is already non-null.
                    fragment.ensureExtras()
                }
            }
            8 -> (target as ActionQueue).runPending(true)
            9 -> runInvalidationCheck()
            10 -> dispatchPendingValue()
            11 -> {
                val manager = (target as ReconnectTimer).manager as SocketManager
                if (!manager.skipReconnect) {
                    SocketManager.LOGGER.fine("attempting reconnect")
                    manager.emit("reconnect_attempt", manager.backoff.attempts)
                    // skipReconnect is read again after the emit, so a change made during the
                    // reconnect_attempt emit stops the attempt.
                    if (!manager.skipReconnect) {
                        val callback = ReconnectResult(this)
                        // The attempt runs on the event loop thread, and ReconnectResult wraps
                        // this runnable as its callback.
                        EventLoop.exec(DeferredCall(10, manager, callback, false))
                    }
                }
            }
            12 -> {
                val connection = target as IdleConnection
                // idleTask is cleared because this run is that task. An open connection idle for
                // more than 60,000 ms is closed. For example, with lastActivityAt at 10,000, a
                // time of 70,001 closes it and 70,000 reschedules. A connection that is not open
                // is also rescheduled.
                connection.idleTask = null
                val currentTimeMillis = System.currentTimeMillis()
                if (connection.isOpen() && currentTimeMillis > connection.lastActivityAt + 60000L) {
                    connection.close("connection_idle")
                } else {
                    connection.scheduleIdleCheck()
                }
            }
            13 -> {
                val transport = target as SocketTransportBase
                // writable is set before "drain" is emitted, so drain listeners can write at once.
                transport.writable = true
                transport.emit("drain")
            }
            14 -> ((target as TaskWrapper).inner as TaggedRunnable).run()
            15 -> {
                val task = target as PendingTask
                task.owner.onFinished(task)
            }
            16 -> {
                val autoComplete = target as SearchAutoComplete
                if (autoComplete.pendingShowSoftInput) {
                    (autoComplete.context.getSystemService("input_method") as InputMethodManager).showSoftInput(autoComplete, 0)
                    // The flag is cleared after the request, so later runs do nothing until the
                    // flag is set again.
                    autoComplete.pendingShowSoftInput = false
                }
            }
            17 -> {
                val socket = (target as PingTimeout).socket
                // Sockets whose readyState is 4 are left alone. Any other state is closed with the
                // reason "ping timeout".
                if (socket.readyState != 4) {
                    socket.onClose("ping timeout", null)
                }
            }
            18 -> {
                val upgrade = (target as TaskWrapper).inner as UpgradeState
                // failed, cleanups and transports are single-element arrays shared with other
                // upgrade callbacks. The upgrade goes ahead only if it has not failed and the
                // socket's readyState is not 4.
                if (!upgrade.failed[0] && 4 != upgrade.socket.readyState) {
                    EngineSocket.LOGGER.fine("changing transport and sending upgrade packet")
                    upgrade.cleanups[0].run()
                    EngineSocket.setTransport(upgrade.socket, upgrade.transports[0])
                    val packet = EnginePacket<Any>("upgrade")
                    val transport = upgrade.transports[0]
                    val packets = arrayOf(packet)
                    // The upgrade packet is written on the event loop. The "upgrade" event is
                    // emitted, the pending transport slot is cleared, upgrading is reset, and
                    // flush then sends any buffered packets.
                    EventLoop.exec(TransportWrite(0, transport, packets))
                    upgrade.socket.emit("upgrade", upgrade.transports[0])
                    upgrade.transports[0] = null
                    val socket = upgrade.socket
                    socket.upgrading = false
                    socket.flush()
                }
            }
            19 -> {
                val client = target as HeartbeatClient
                // This instance is posted again every 12,000 ms only while the client is started
                // and joined. Once either is false, the heartbeat stops. A run that needs a
                // reconnect does that instead of pushing a heartbeat.
                if (client.started && client.joined) {
                    if (client.needsReconnect) {
                        client.reconnect(true)
                    } else {
                        val channel = client.channel
                        channel?.push("client:heartbeat", client.heartbeatPayload())
                    }
                    client.handler.postDelayed(this, 12000L)
                }
            }
            20 -> {
                val activity = target as SupportAdWebViewActivity
                val handler: Handler = activity.handler
                // For example, starting at 3, the countdown shows 3, 2 and 1 one second apart. At
                // 0 it shows zeroText, immediately replaces it with doneText, and sets result -1
                // (Activity.RESULT_OK). It then posts ActivityAction after 350 ms, and
                // countdownFinished stops further ticks.
                if (!activity.countdownFinished) {
                    val countdown: TextView = activity.countdownText
                    val secondsLeft = activity.secondsLeft
                    val texts = activity.texts()
                    countdown.text = if (secondsLeft > 0L) StringMatcher.replace(texts.countdownTemplate, "%d", secondsLeft.toString()) else texts.zeroText
                    val remaining = activity.secondsLeft
                    if (remaining <= 0L) {
                        activity.countdownFinished = true
                        val doneView: TextView = activity.countdownText
                        doneView.text = activity.texts().doneText
                        activity.setResult(-1)
                        handler.postDelayed(ActivityAction(activity, 2), 350L)
                    } else {
                        activity.secondsLeft = remaining - 1L
                        handler.postDelayed(this, 1000L)
                    }
                }
            }
            21 -> {
                val transport = (target as SocketListenerAdapter).delegate
                // readyState becomes 3 before "close" is emitted, so close listeners see the
                // updated state.
                transport.readyState = 3
                transport.emit("close")
            }
            22 -> {
                // Tag 22 is created by tag 23 with a TaggedRunnable as its target, so the
                // transport is reached through target.target.
                val transport = (target as TaggedRunnable).target as SocketTransportBase
                transport.writable = true
                transport.emit("drain")
            }
            // nextTick defers the drain notification to a later event-loop turn.
            23 -> EventLoop.nextTick(TaggedRunnable(this, 22))
            24 -> connectSocket()
            25 -> {
                val writer = target as SocketWriter
                try {
                    while (true) {
                        // Thread.interrupted clears the interrupt flag. After a stop or an
                        // interrupt, whatever is still queued is written before the loop returns,
                        // and take blocks while the queue is empty.
                        if (writer.stopped || Thread.interrupted()) {
                            while (writer.queue.size > 0) {
                                val buffer = writer.queue.take() as ByteBuffer
                                writer.channel.write(buffer)
                            }
                            return
                        } else {
                            val buffer = writer.queue.take() as ByteBuffer
                            writer.channel.write(buffer)
                        }
                    }
                } catch (e: IOException) {
                    val error = ConnectionException("IO Exception", e)
                    val client = writer.client
                    client.listener.onFailure(error)
                    // On an IO error the failure is always reported and notifyWriterDone is always
                    // called. cleanUp runs only when the client's state is 3.
                    if (client.state == 3) {
                        client.cleanUp()
                    }
                    client.notifyWriterDone()
                } catch (e: InterruptedException) {
                    return
                }
            }
            26 -> (target as ClientConnection).runPending()
            27 -> {
                val connection = (target as SignOutTask).connection as ClientConnection
                val name = connection.client.javaClass.name
                val client = connection.client
                // The disconnect reason names the client's runtime class.
                val reason = "$name disconnecting because it was signed out."
                (client as BaseRemoteClient).disconnect(reason)
            }
            28 -> {
                // The callback receives a Status with code 4 and no message or resolution.
                val result = Status(4, null, null)
                (target as SignInTask).callback.deliver(result)
            }
            else -> {
                // Force-releases on timeout under the wake lock's monitor. If the lock is still
                // held after releaseAll, count is set to 1 and release is called once more.
                val wakeLock = target as TimedWakeLock
                val lock: Any = wakeLock.lock
                synchronized(lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", wakeLock.tag.toString().plus(" ** IS FORCE-RELEASED ON TIMEOUT **"))
                        wakeLock.releaseAll()
                        if (wakeLock.isHeld()) {
                            wakeLock.count = 1
                            wakeLock.release()
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * Fixes tag 28 for a SignInTask target.
     */
    constructor(target: SignInTask) : this(target, 28)

    /**
     * Reads the first column, as an int, of each modification-log row flagged invalidated = 1. On
     * a read error the cursor is closed with the cause attached and the error is rethrown. When
     * any id is found, closeScheduler.release() is called before the result is returned.
     */
    fun collectInvalidatedTableIds(): BuildableSet? {
        val tracker = target as TableChangeTracker
        val ids = BuildableSet()
        val cursor = tracker.database.query(TaggedHolder(1, "SELECT * FROM room_table_modification_log WHERE invalidated = 1;", null))
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0))
            }
        } catch (e: Throwable) {
            CloseSupport.closeWithCause(cursor, e)
            throw e
        }
        cursor.close()
        val result = CollectionBuilders.build(ids)
        if (!result.backing.isEmpty()) {
            if ((target as TableChangeTracker).closeScheduler != null) {
                val closeScheduler = (target as TableChangeTracker).closeScheduler
                if (closeScheduler != null) {
                    closeScheduler.release()
                    return result
                }
                Failures.argumentError("Required value was null.")
                return null
            }
            Failures.stateError("Required value was null.")
            return null
        }
        return result
    }
}
