package app.auth.state

import app.model.ServiceStatus3

/**
 * Currently the only release outcome, and it carries the ServiceStatus3 it came from.
 */
sealed class ReleaseStatus: ServiceStatusHolder() {
    data class NotTargetForRelease(override val serviceStatus: ServiceStatus3) : ReleaseStatus()
}
