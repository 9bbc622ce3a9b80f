/*
 * Completion handler for one Deferred inside an await-all. A failure resumes the shared
 * continuation with that exception and disposes any registered disposer. Each success decrements
 * the parent's shared notCompletedCount, and the handler that brings it to zero resumes the
 * continuation with all results.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.DisposableHandle;

public final class qe extends fs0 {
    public static final AtomicReferenceFieldUpdater u = AtomicReferenceFieldUpdater.newUpdater(qe.class, Object.class, "_disposer$volatile");

    public DisposableHandle f;
    public final CancellableContinuation e;
    private volatile Object _disposer$volatile = null;
    public final AwaitAllState t;

    public qe(AwaitAllState parent, CancellableContinuation continuation) {
        this.t = parent;
        this.e = continuation;
    }

    @Override
    public final boolean j() {
        return false;
    }

    @Override
    public final void k(Throwable cause) {
        if (cause != null) {
            // tryResumeWithException yields a token only while the continuation is still
            // unresumed, so later failures, or a waiter that was already resumed, do nothing.
            Object token = this.e.tryResumeWithException(cause);
            if (token != null) {
                this.e.completeResume(token);
                DisposeHandlers disposer = (DisposeHandlers) u.get(this);
                if (disposer != null) {
                    disposer.disposeAll();
                    return;
                }
                return;
            }
            return;
        }
        if (AwaitAllState.notCompletedCount.decrementAndGet(this.t) == 0) {
            CancellableContinuation continuation = this.e;
            Deferred[] handles = this.t.deferreds;
            // Results are gathered in the order of the parent's deferreds array, so for three
            // deferreds the list holds their values at indices 0, 1 and 2.
            ArrayList arrayList = new ArrayList(handles.length);
            for (Deferred completed : handles) {
                arrayList.add(completed.getCompleted());
            }
            continuation.resumeWith(arrayList);
        }
    }
}
