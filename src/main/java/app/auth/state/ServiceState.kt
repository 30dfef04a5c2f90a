/*
 * Passcode and availability failures, each carrying a ServiceStatus3 through ServiceStatusHolder
 * like the OTP states.
 */
package app.auth.state

import app.model.ServiceStatus3

sealed class ServiceState : ServiceStatusHolder() {
    data class InvalidPasscode(override val serviceStatus: ServiceStatus3) : ServiceState()

    data class ServiceUnavailable(override val serviceStatus: ServiceStatus3) : ServiceState()
}
