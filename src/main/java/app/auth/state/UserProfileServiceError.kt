package app.auth.state

/**
 * Failures of a download from the member's side of the server, such as the SQRC license file.
 */
sealed class UserProfileServiceError : ServiceError() {
    /** The server gave no usable file for the member. */
    object NoAccount : UserProfileServiceError()
}
