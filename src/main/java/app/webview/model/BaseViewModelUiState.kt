/*
 * UI state holding an operation error, which defaults to ServiceError.Unknown built with a null
 * argument.
 */
package app.webview.model

import app.auth.state.ServiceError

data class BaseViewModelUiState(
    val operationErrorType: ServiceError = ServiceError.Unknown(null)
)
