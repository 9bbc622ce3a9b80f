package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class qe extends fs0 {
    public static final AtomicReferenceFieldUpdater u = AtomicReferenceFieldUpdater.newUpdater(qe.class, Object.class, "_disposer$volatile");

    public l30 f;
    public final ek e;
    private volatile Object _disposer$volatile = null;
    public final se t;

    public qe(se parent, ek continuation) {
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
            xr2 token = this.e.D(new zn(cause, false), null);
            if (token != null) {
                this.e.g(token);
                re disposer = (re) u.get(this);
                if (disposer != null) {
                    disposer.b();
                    return;
                }
                return;
            }
            return;
        }
        if (se.b.decrementAndGet(this.t) == 0) {
            ek continuation = this.e;
            a10[] handles = this.t.a;
            ArrayList arrayList = new ArrayList(handles.length);
            for (a10 completed : handles) {
                arrayList.add(completed.getCompleted());
            }
            continuation.resumeWith(arrayList);
        }
    }
}
