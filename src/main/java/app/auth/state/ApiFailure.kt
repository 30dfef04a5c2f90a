package app.auth.state

/**
 * API failures that lead somewhere other than an error dialog.
 */
sealed class ApiFailure : ServiceError() {
    /** The member has to choose a pass before the service can start. */
    object PassRequired : ApiFailure()
}
