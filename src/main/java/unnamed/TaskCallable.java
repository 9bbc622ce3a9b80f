/*
 * Wraps several kinds of background work in one Callable: mode, fixed at construction, selects how
 * call casts target and what it runs. Mode 0 maintains a cache store, 1 runs a deferred task, 2
 * returns a SessionResult for a payload, 3 is used by the three-argument constructor, and any
 * other mode clears a repository callback.
 */
package unnamed;

import android.os.Binder;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class TaskCallable
    implements Callable
{
  public final int mode;
  public final Object target;

  public TaskCallable(Object obj, int kind) {
    mode = kind;
    target = obj;
  }

  public TaskCallable(DataSourceHost dataSourceHost, RequestRecord requestRecord, String str) {
    mode = 3;
    target = dataSourceHost;
  }

  /**
   * Does work only while journalWriter is non-null, under the store's monitor; a journal rebuild
   * resets redundantOpCount to zero. Returns null in every path.
   */
  private final Object releaseIfIdle()
      throws IOException {
    CacheStore store;
    store = (CacheStore) target;
    synchronized (store) {
      boolean rebuildRequired;
      if (store.journalWriter != null) {
        CacheStore current = (CacheStore) target;
        current.trimToSize();
        rebuildRequired = ((CacheStore) target).journalRebuildRequired();
        if (rebuildRequired) {
          ((CacheStore) target).rebuildJournal();
          ((CacheStore) target).redundantOpCount = 0;
        }
        return null;
      }
      return null;
    }
  }

  @Override
  public final Object call()
      throws IOException {
    int i = mode;
    switch (i) {
      case 0 :
        return releaseIfIdle();
      case 1 :
        DeferredTask task = (DeferredTask) target;
        task.started.set(true);
        Object invokeCall = null;
        try {
          // 10 is Android's background thread priority.
          android.os.Process.setThreadPriority(10);
          task.task.runInBackground();
          Binder.flushPendingCommands();
        } catch (Throwable th) {
          // On failure cancelled is set, null is still posted to the main thread, then the
          // throwable propagates.
          try {
            task.cancelled.set(true);
            throw th;
          } finally {
            task.postOnMainThread(null);
          }
        }
        task.postOnMainThread(invokeCall);
        return invokeCall;
      case 2 :
        return new SessionResult(((PayloadState) target).payload);
      case 3 :
        DataSourceHost host = (DataSourceHost) target;
        host.service.ensureInitialized();
        Scheduler scheduler = host.service.scheduler;
        Preconditions.checkInitialized(scheduler);
        scheduler.checkOnThread();
        // Reached after the scheduler thread check, so mode 3 never returns normally.
        throw new IllegalStateException("Unexpected call on client side");
      default :
        ModelRepository repository = (ModelRepository) target;
        synchronized (((LockOwner) repository.owner).lock) {
          repository.callback = null;
        }
        break;
    }
    return null;
  }
}
