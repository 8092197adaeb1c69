/*
 * Forwards each emitted value to upstream. onSubscription runs action through a SafeCollector over
 * upstream, releases it even if action throws, then continues into upstream when it is another
 * SubscribedFlowCollector, so the outermost action runs first. Both lateinit properties must be
 * set before either method runs.
 */
package app.flow

import app.flow.internal.SafeCollector
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

internal class SubscribedFlowCollector<T> : FlowCollector<T> {
    lateinit var upstream: FlowCollector<T>
    lateinit var action: suspend (FlowCollector<T>) -> Unit
    suspend fun onSubscription() {
        val context = coroutineContext

        // The action emits through a collector bound to the current coroutine context.
        val safeCollector = SafeCollector(upstream, context)
        try {
            action(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }

        // This is not reached if action throws, so the actions further along the chain are
        // skipped.
        if (upstream is SubscribedFlowCollector) {
            (upstream as SubscribedFlowCollector).onSubscription()
        }
    }

    override suspend fun emit(value: T) {
        upstream.emit(value)
    }
}
