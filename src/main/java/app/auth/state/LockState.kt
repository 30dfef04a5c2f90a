/*
 * Singleton lock conditions that, as ServiceError subclasses, can also be thrown.
 */
package app.auth.state

sealed class LockState : ServiceError() {
    object Blocked : LockState()

    object Expired : LockState()

    object Disabled : LockState()
}
