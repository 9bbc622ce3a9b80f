package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.sync.Mutex;

/**
 * The diagnostics subscribers by source. Each source's lock stays held until its subscriber is
 * put in subscribers, so collect waits for every one of them.
 */
public final class DiagnosticsCollector {
    public final Map<DiagnosticsSource, Mutex> locks;
    public final Map<DiagnosticsSource, Object> subscribers;

    public DiagnosticsCollector(Map<DiagnosticsSource, Mutex> locks, Map<DiagnosticsSource, Object> subscribers) {
        this.locks = locks;
        this.subscribers = subscribers;
    }

    /** Suspends until each source's subscriber is there; returns them by source. */
    public Object collect(Continuation completion) {
        CoroutineContinuation state;
        // A resumed call comes back with its own continuation, sign bit set.
        if (completion instanceof CoroutineContinuation && (((CoroutineContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (CoroutineContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new CoroutineContinuation(this, completion);
        }
        ResultKt.throwOnFailure(state.result);
        if (state.label == 0) {
            state.resultMap = new LinkedHashMap();
            state.iterator = this.locks.entrySet().iterator();
        } else {
            takeSubscriber(state);
        }
        while (state.iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) state.iterator.next();
            state.target = (DiagnosticsSource) entry.getKey();
            state.current = entry.getValue();
            state.label = 1;
            if (((Mutex) state.current).lock(null, state) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            takeSubscriber(state);
        }
        return state.resultMap;
    }

    // Runs with the source's lock held, and releases it.
    private void takeSubscriber(CoroutineContinuation state) {
        try {
            Object subscriber = this.subscribers.get(state.target);
            if (subscriber == null) {
                throw new IllegalStateException("Subscriber " + state.target + " has not been registered.");
            }
            state.resultMap.put(state.target, subscriber);
        } finally {
            ((Mutex) state.current).unlock(null);
        }
    }
}
