package app.auth.state

import app.model.ServiceStatus3 as ServiceStatus

/**
 * Each lock reason wraps the ServiceStatus it came from, so a `when` over this sealed class must
 * cover every variant.
 */
sealed class ServiceLockState : ServiceStatusHolder() {
    data class PhoneNumberUnregistered(override val serviceStatus: ServiceStatus) :
        ServiceLockState()

    data class MobilePhoneNumberUnregistered(override val serviceStatus: ServiceStatus) :
        ServiceLockState()

    data class LimitedNumberOfPhone(override val serviceStatus: ServiceStatus) : ServiceLockState()
    data class TemporaryLock(override val serviceStatus: ServiceStatus) : ServiceLockState()
    /**
     * Unlike the plain lock cases, the OTP locks also carry a term string alongside the status.
     */
    data class OTPIssuanceLock(
        val issuanceLockTerm: String,
        override val serviceStatus: ServiceStatus
    ) : ServiceLockState()

    data class OTPAuthLock(
        val authLockTerm: String,
        override val serviceStatus: ServiceStatus
    ) : ServiceLockState()
}
