/*
 * A sealed `ServiceStatusError` branch whose only case is `ServiceLockDefault`.
 */
package app.auth.state

sealed class ServiceLockStatus: ServiceStatusError() {
    object ServiceLockDefault: ServiceLockStatus()
}
