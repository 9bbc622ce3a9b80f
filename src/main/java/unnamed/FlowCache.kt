package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/** A flow's source and the latest value collected from it (CollectFlowContinuation kind 0). */
class FlowCache(@JvmField val source: FlowSource, @JvmField val latest: AtomicReference<Any?> = AtomicReference()) {
    fun interface FlowSource {
        fun flow(): Flow<Any?>
    }
}

/** Keeps each value it is handed as the latest one. */
class LatestValueCollector(private val latest: AtomicReference<*>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (latest as AtomicReference<Any?>).set(value)
    }
}

/** Flow steps for hand-written continuations: each returns the value or COROUTINE_SUSPENDED. */
object FlowOps {
    fun awaitValue(flow: Flow<Any?>, completion: Continuation2): Any? =
        suspend { flow.first() }.startCoroutineUninterceptedOrReturn(completion)

    fun collect(flow: Flow<Any?>, collector: FlowCollector<Any?>, completion: Continuation2): Any? =
        suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(completion)
}
