/*
 * eKYC authentication response whose raw result code is parsed from resultData and turned into a
 * ServiceError carrying this response's service status.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceError

data class EkycAuthResult(
    override val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    val resultData: EkycAuthResultData? = null,
    override val id: Int,
) : BaseResultCodeResponseBody<EkycAuthResultCode> {
    override val errorData: ErrorData?
        get() = commonErrorData
    /**
     * Null when resultData is absent; otherwise it is whatever EkycAuthResultCode.fromString
     * returns for the raw code.
     */
    override val resultCode: EkycAuthResultCode?
        get() = resultData?.let { EkycAuthResultCode.fromString(it.resultCode) }

    override fun createAppError(resultCode: EkycAuthResultCode): ServiceError =
        resultCode.toEkycAuthResultError(toServiceStatus())
}
