/*
 * Unwraps a Compose State; reading value inside composition subscribes the caller to its changes.
 */
package app.state

import androidx.compose.runtime.State

/**
 * Reads the current value of a collected store state.
 */
object StateMapper {
    fun <T> map(state: State<T>): T = state.value
}
