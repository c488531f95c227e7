/*
 * The observer's return value is discarded, and the adapter adds no suspension of its own.
 */
package com.caldazo.walkr.base

import kotlinx.coroutines.flow.FlowCollector

/** Hands each collected value to the observer; mode tells which helper collects. */
class ObserverAdapter<T>(private val observer: (T) -> Any?, val mode: Int) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        observer(value)
    }
}
