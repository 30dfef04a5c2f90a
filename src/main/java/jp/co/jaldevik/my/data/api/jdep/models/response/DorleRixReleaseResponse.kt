/*
 * Wraps the release response: it exposes the common error block as errorData, reads the release
 * result code from resultData, and turns a known code into a ServiceError through
 * toPayReleaseError, using the response's service status.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceError

/**
 * (JDEP)解除のレスポンス
 */
data class DorleRixReleaseResponse(
    override val responseClass: ResponseClass,
    val resultData: DorleRixReleaseResultData? = null,

    private val commonErrorData: CommonErrorData? = null,
    override val id: Int
) : BaseResultCodeResponseBody<DorleRixReleaseResultCode> {
    override val errorData: ErrorData?
        get() {
            return commonErrorData
        }

    override fun createAppError(resultCode: DorleRixReleaseResultCode): ServiceError {
        return resultCode.toPayReleaseError(toServiceStatus())
    }

    /**
     * This is null when resultData is absent or when releaseResultCode matches no constant.
     */
    override val resultCode: DorleRixReleaseResultCode?
        get() {
            return if (resultData == null) {
                null
            } else {
                DorleRixReleaseResultCode.fromString(resultData.releaseResultCode)
            }
        }
}
