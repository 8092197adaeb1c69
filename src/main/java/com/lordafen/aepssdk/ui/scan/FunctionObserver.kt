/*
 * Adapts a function into a LiveData Observer that passes each value to it and equals any
 * FunctionAdapter observer with an equal delegate.
 */
package com.lordafen.aepssdk.ui.scan

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as a LiveData observer; instances wrapping the same function compare equal.
 */
class FunctionObserver(
    val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val thisFunction = getFunctionDelegate()
        // Only an Observer that is also a FunctionAdapter yields a delegate, so null or any other
        // object makes equals false.
        val thatFunction = (other as? Observer<*>)?.let { it as? FunctionAdapter }?.functionDelegate
        return if (thatFunction != null) {
            thisFunction == thatFunction
        } else {
            false
        }
    }

    /**
     * Hashes the same function that equals compares.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
