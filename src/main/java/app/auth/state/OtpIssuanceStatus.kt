package app.auth.state

import app.model.ServiceStatus3 as ServiceStatus

/**
 * Each OTP issuance outcome carries the ServiceStatus it came from, so `when` branches can read
 * it.
 */
sealed class OtpIssuanceStatus: ServiceStatusHolder() {
    data class PhoneNumberUnregistered(override val serviceStatus: ServiceStatus) : OtpIssuanceStatus()
    data class MobilePhoneUnregistered(override val serviceStatus: ServiceStatus) : OtpIssuanceStatus()
    data class LimitedNumberOfPhone(override val serviceStatus: ServiceStatus) : OtpIssuanceStatus()
    data class OTPIssuanceLock(override val serviceStatus: ServiceStatus) : OtpIssuanceStatus()
    data class TemporaryLock(override val serviceStatus: ServiceStatus) : OtpIssuanceStatus()
}
