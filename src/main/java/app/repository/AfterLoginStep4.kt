package app.repository

import app.auth.state.ServiceError

/**
 * Error handler step that deliberately leaves state untouched for any ServiceError.
 */
internal class AfterLoginStep4 {
    /** Ignores the error and does nothing. */
    suspend operator fun invoke(error: ServiceError) = Unit
}
