/*
 * One-off effects sent outward: an error dialog carrying the action that triggered it.
 */
package app.garberix

import app.auth.state.ServiceError

sealed class GarbeRixEffect{
    data class ShowDialog(val appError: ServiceError, val sourceEvent: GarbeRixAction): GarbeRixEffect()
}
