package app.util

import app.auth.state.ServiceError
import app.model.ApiErrorCode

/**
 * True when this is an API error whose type is one of the given codes.
 */
fun ServiceError.isOneOf(vararg codes: ApiErrorCode): Boolean =
    this is ServiceError.ApiError && errorType in codes
