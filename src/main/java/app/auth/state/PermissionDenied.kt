/*
 * Error holding the denied permission name and its result code.
 */
package app.auth.state

data class PermissionDenied(
    val permission: String,
    val resultCode: Int
) : ServiceError()
