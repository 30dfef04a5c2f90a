package app.auth.state

import app.model.ServiceStatus3

/**
 * Each lock reason wraps the ServiceStatus3 it came from, so a `when` over this sealed class must
 * cover every variant.
 */
sealed class ServiceLockState : ServiceStatusHolder() {
    data class PhoneNumberUnregistered(override val serviceStatus: ServiceStatus3) :
        ServiceLockState()

    data class MobilePhoneNumberUnregistered(override val serviceStatus: ServiceStatus3) :
        ServiceLockState()

    data class LimitedNumberOfPhone(override val serviceStatus: ServiceStatus3) : ServiceLockState()
    data class TemporaryLock(override val serviceStatus: ServiceStatus3) : ServiceLockState()
    /**
     * Unlike the plain lock cases, the OTP locks also carry a term string alongside the status.
     */
    data class OTPIssuanceLock(
        val issuanceLockTerm: String,
        override val serviceStatus: ServiceStatus3
    ) : ServiceLockState()

    data class OTPAuthLock(
        val authLockTerm: String,
        override val serviceStatus: ServiceStatus3
    ) : ServiceLockState()
}
