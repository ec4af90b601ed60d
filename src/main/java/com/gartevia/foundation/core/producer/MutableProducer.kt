package com.gartevia.foundation.core.producer

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.drop

/**
 * Holds a value and publishes every update to its collectors, equal values included.
 */
class MutableProducer<T>(initial: T) {

    private val flow = MutableSharedFlow<T>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        .apply { tryEmit(initial) }

    fun update(value: T) {
        flow.tryEmit(value)
    }

    /**
     * With [withCurrent] a collector gets the current value first, then each update; without it,
     * only the updates made after it started collecting.
     */
    fun asFlow(withCurrent: Boolean): Flow<T> = if (withCurrent) flow else flow.drop(1)
}
