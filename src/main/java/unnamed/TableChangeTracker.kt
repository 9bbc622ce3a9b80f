package unnamed

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import java.io.Closeable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

// Tells observers which tables changed, from a modification log that triggers fill; a TaggedRunnable of
// tag 9 reads and clears it.
class TableChangeTracker(@JvmField val database: TrackedDatabase) {
    @JvmField val pendingRefresh = AtomicBoolean(false)
    @JvmField val observers = LinkedHashMap<Any, TableObserverHolder>()
    @JvmField var closeScheduler: TrackedDatabase? = null

    fun isReady(): Boolean = database.db.isOpen
}

// An observer with the table ids it watches.
class TableObserverHolder(@JvmField val tableIds: Set<Int>, @JvmField val onChange: (Set<Int>) -> Unit) {
    fun notifyTables(changed: Set<*>?) {
        if (changed == null) return
        val hit = tableIds.filterTo(HashSet()) { it in changed }
        if (hit.isNotEmpty()) onChange(hit)
    }
}

// The empty set of changed table ids.
object EmptyTableSet {
    @JvmField val INSTANCE: Set<Int> = emptySet()
}

// A set of table ids filled while the log is read, then made read-only by CollectionBuilders.build.
class BuildableSet : AbstractMutableSet<Int>() {
    @JvmField val backing = LinkedHashSet<Int>()
    @JvmField var built = false

    override val size: Int get() = backing.size
    override fun iterator(): MutableIterator<Int> = backing.iterator()
    override fun add(element: Int): Boolean {
        check(!built) { "set is built" }
        return backing.add(element)
    }
}

object CollectionBuilders {
    @JvmStatic
    fun build(set: BuildableSet): BuildableSet {
        set.built = true
        return set
    }
}

// A query: tag 1 holds SQL text and its arguments.
class TaggedHolder(@JvmField val tag: Int, @JvmField val first: Any?, @JvmField val second: Any?)

object CloseSupport {
    /** Closes the resource, keeping a failure of the close with the error that caused it. */
    @JvmStatic
    fun closeWithCause(resource: Closeable?, cause: Throwable?) {
        if (resource == null) return
        try {
            resource.close()
        } catch (e: Throwable) {
            if (cause == null) throw e
            cause.addSuppressed(e)
        }
    }
}

// Opens the writable database for the tracker.
class OpenHelperWrapper(@JvmField val database: TrackedDatabase) {
    fun writableDatabase(): TrackedDatabase = database
}

// A SQLite database with the lock its closing takes and the reference count that keeps it open.
class TrackedDatabase(@JvmField val db: SQLiteDatabase) {
    private val closeLock = ReentrantLock()
    @JvmField val openHelper = OpenHelperWrapper(this)

    fun `getCloseLock$room_runtime_release`(): Lock = closeLock
    fun inTransaction(): Boolean = db.inTransaction()
    fun beginTransaction() = db.beginTransaction()
    fun markSuccessful() = db.setTransactionSuccessful()
    fun endTransaction() = db.endTransaction()

    @Suppress("UNCHECKED_CAST")
    fun query(query: TaggedHolder): Cursor = db.rawQuery(query.first as String, query.second as Array<String>?)

    /** Drops one reference to the open database. */
    fun release() = db.releaseReference()
}
