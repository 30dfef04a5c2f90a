/*
 * Nine failure outcomes form one sealed hierarchy. Each is a data class holding a single
 * `serviceStatus`, so `equals`, `hashCode`, `toString` and `copy` are built from that property. A
 * `when` over these cases needs one branch per class, or an `else`.
 */
package app.auth.state

import app.model.ServiceStatus3

/**
 * Sealed, so that handling of these failure cases can be checked as exhaustive. Every case keeps
 * its originating ServiceStatus3.
 */
sealed class ServiceStatusFailure: ServiceStatusHolder() {
    /**
     * Data-class equality also checks the class, so `NotLinked(s)` and `RequestTimeout(s)` are
     * unequal even when they hold the same `s`.
     */
    data class NotLinked(override val serviceStatus: ServiceStatus3) : ServiceStatusFailure()
    data class AutoCancelProvidable(override val serviceStatus: ServiceStatus3) : ServiceStatusFailure()
    data class AutoCancelNotProvidable(override val serviceStatus: ServiceStatus3) : ServiceStatusFailure()
    data class NotEligible(override val serviceStatus: ServiceStatus3) : ServiceStatusFailure()
    data class InternalServerError(override val serviceStatus: ServiceStatus3) : ServiceStatusFailure()
    data class AccountInquiryServiceError(override val serviceStatus: ServiceStatus3) : ServiceStatusFailure()
    data class AuthorizationRequired(override val serviceStatus: ServiceStatus3) : ServiceStatusFailure()
    data class RequestLimited(override val serviceStatus: ServiceStatus3) : ServiceStatusFailure()
    data class RequestTimeout(override val serviceStatus: ServiceStatus3) : ServiceStatusFailure()
}
