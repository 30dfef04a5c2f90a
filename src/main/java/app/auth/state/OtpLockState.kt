/*
 * OTP lock outcomes; each data class carries the ServiceStatus3 that overrides serviceStatus, so
 * equality and copy depend on that status.
 */
package app.auth.state

import app.model.ServiceStatus3

sealed class OtpLockState : ServiceStatusHolder() {
    data class OTPIssuanceLock(override val serviceStatus: ServiceStatus3) : OtpLockState()

    data class ProvisioningBlock(override val serviceStatus: ServiceStatus3) : OtpLockState()

    data class ServiceUnavailable(override val serviceStatus: ServiceStatus3) : OtpLockState()
}
