package app.util

import app.auth.state.ServiceError
import app.model.ApiErrorCode

/**
 * True unless this is an API error with one of [codes].
 */
fun ServiceError.isNotErrorOfType(vararg codes: ApiErrorCode): Boolean =
    !(this is ServiceError.ApiError && errorType in codes)
