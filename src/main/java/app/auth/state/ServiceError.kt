/*
 * Sealed Exception hierarchy for service failures, so a case can be thrown or matched exhaustively
 * with when. Pending, Temporary and Restricted each group two singleton states, while Abnormal and
 * ApiError carry details from the response.
 */
package app.auth.state

import app.model.ApiErrorCode
import app.model.ServiceStatus

sealed class ServiceError : Exception() {
    data class Abnormal(
        val resultDivision: ServiceStatus,
        val inqNo: Long?,
        val errorMessage: String?
    ) : ServiceError()

    data class ApiError(
        val errorType: ApiErrorCode,
        val errorCause: String?,
        val secondaryErrorCode: String?
    ) : ServiceError()

    object NoNetwork : ServiceError()

    sealed class Pending : ServiceError() {
        object Waiting : Pending()

        object Queued : Pending()
    }

    sealed class Temporary : ServiceError() {
        object Retrying : Temporary()

        object Deferred : Temporary()
    }

    sealed class Restricted : ServiceError() {
        object Suspended : Restricted()

        object Frozen : Restricted()
    }

    object NoData : ServiceError()

    /**
     * error defaults to null, so Unknown() needs no cause.
     */
    data class Unknown(val error: Throwable? = null) : ServiceError()
}
