/*
 * Response body that parses its result code on each read and turns it into a ServiceError through
 * EkycAuthTokenResultCode.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceError

data class EkycAuthToken(
    override val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    val resultData: EkycAuthTokenResultData? = null,
    override val id: Int,
) : BaseResultCodeResponseBody<EkycAuthTokenResultCode> {
    override val errorData: ErrorData? get() {
        return commonErrorData
    }

    /**
     * Null when resultData is absent or its code matches no constant. The value is parsed again on
     * every access.
     */
    override val resultCode: EkycAuthTokenResultCode? get() {
        return resultData?.let { EkycAuthTokenResultCode.fromString(it.resultCode) }
    }

    override fun createAppError(resultCode: EkycAuthTokenResultCode): ServiceError {
        return resultCode.toEkycAuthTokenResultError(toServiceStatus())
    }
}
