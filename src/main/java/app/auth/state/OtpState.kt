/*
 * OTP outcomes, each carrying a ServiceStatus3; names shared with OtpLockState are separate nested
 * types, so matching one sealed class never catches the other's.
 */
package app.auth.state

import app.model.ServiceStatus3

sealed class OtpState : ServiceStatusHolder() {
    data class OTPUnmatched(override val serviceStatus: ServiceStatus3) : OtpState()

    data class ProvisioningBlock(override val serviceStatus: ServiceStatus3) : OtpState()

    data class OTPExpired(override val serviceStatus: ServiceStatus3) : OtpState()

    data class OTPIssuanceLock(override val serviceStatus: ServiceStatus3) : OtpState()

    data class ServiceUnavailable(override val serviceStatus: ServiceStatus3) : OtpState()
}
