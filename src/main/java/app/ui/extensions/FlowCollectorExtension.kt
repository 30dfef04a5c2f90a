package app.ui.extensions

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the value and then suspends for the given delay.
 *
 * @param value The value to emit.
 * @param delayMillis The delay in milliseconds after emitting the value.
 */
public suspend fun <T> FlowCollector<T>.emitDelay(value: T, delayMillis: Long) {
    // The delay runs after the emit returns, so the next emission is held back by delayMillis.
    emit(value)
    delay(delayMillis)
}
