package app.auth.state

import app.model.ServiceStatus3

/**
 * Each OTP issuance outcome carries the ServiceStatus3 it came from, so `when` branches can read
 * it.
 */
sealed class OtpIssuanceStatus: ServiceStatusHolder() {
    data class PhoneNumberUnregistered(override val serviceStatus: ServiceStatus3) : OtpIssuanceStatus()
    data class MobilePhoneUnregistered(override val serviceStatus: ServiceStatus3) : OtpIssuanceStatus()
    data class LimitedNumberOfPhone(override val serviceStatus: ServiceStatus3) : OtpIssuanceStatus()
    data class OTPIssuanceLock(override val serviceStatus: ServiceStatus3) : OtpIssuanceStatus()
    data class TemporaryLock(override val serviceStatus: ServiceStatus3) : OtpIssuanceStatus()
}
