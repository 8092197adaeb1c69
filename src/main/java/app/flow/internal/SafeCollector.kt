/*
 * Wraps a flow collector with a released flag, so emit forwards values only until
 * releaseIntercepted is called.
 */
package app.flow.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/**
 * Emits into [collector] on behalf of a subscription running in [collectContext]; once released,
 * it takes no more values.
 */
internal class SafeCollector<T>(
    private val collector: FlowCollector<T>,
    val collectContext: CoroutineContext
) : FlowCollector<T> {
    private var released = false

    override suspend fun emit(value: T) {
        // After release, emit throws IllegalStateException instead of reaching the wrapped
        // collector.
        check(!released) { "Emission after the subscription ended" }
        collector.emit(value)
    }

    fun releaseIntercepted() {
        released = true
    }
}
