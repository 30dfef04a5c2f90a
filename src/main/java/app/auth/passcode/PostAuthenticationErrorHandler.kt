/*
 * Decrements the idling resource that postAuthenticationFlow increments, whatever the error value.
 */
package app.auth.passcode

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun postAuthenticationErrorHandler(
    collector: FlowCollector<*>,
    error: Throwable?,
    effects: PasscodeAuthProcessor
) {
    effects.idlingResource.decrement()
}
