/*
 * Adapts a number-issuance response to the shared result-code body: the issuance code is parsed
 * from resultData, and createAppError lets that code build its error.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceError

data class DorleRixNumberIssuance(
    override val responseClass: ResponseClass,
    val resultData: DorleRixNumberIssuanceResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int
): BaseResultCodeResponseBody<DorleRixNumberIssuanceResultCode> {
    override val resultCode: DorleRixNumberIssuanceResultCode?
        get() {
            // The elvis return leaves the getter with null before fromString runs whenever
            // resultData or its code is missing.
            return DorleRixNumberIssuanceResultCode.fromString(resultData?.numberIssuanceResultCode ?: return null)
        }

    override val errorData: ErrorData?
        get() = commonErrorData

    override fun createAppError(resultCode: DorleRixNumberIssuanceResultCode): ServiceError {
        // The service status comes from this response, so the resulting error reflects its own
        // response class and error data.
        return resultCode.toIssuanceError(this.toServiceStatus())
    }
}
