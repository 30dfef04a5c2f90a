/*
 * Runs the failure callback, then returns the same error unchanged for chaining.
 */
package app.navigation

import app.auth.state.ServiceError

internal class FailureCallbackWrapper(private val callback: (ServiceError) -> Unit): (ServiceError) -> ServiceError {
    override fun invoke(error: ServiceError): ServiceError {
        callback(error)
        return error
    }
}
