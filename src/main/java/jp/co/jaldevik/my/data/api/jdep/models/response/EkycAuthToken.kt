package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceError

data class EkycAuthToken(
    private val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    val resultData: EkycAuthTokenResultData? = null,
    private val id: Int,
) : BaseResultCodeResponseBody<EkycAuthTokenResultCode> {
    override fun getErrorData(): ErrorData? {
        return commonErrorData
    }

    override fun getId(): Int {
        return id
    }

    override fun getResponseClass(): ResponseClass {
        return responseClass
    }

    /**
     * Null when resultData is missing or its code matches no EkycAuthTokenResultCode entry.
     */
    override fun getResultCode(): EkycAuthTokenResultCode? {
        return resultData?.let { EkycAuthTokenResultCode.fromString(it.resultCode) }
    }

    /**
     * Only called with a code already resolved, so the mapping is decided by the enum entry
     * itself.
     */
    override fun createAppError(resultCode: EkycAuthTokenResultCode): ServiceError {
        return resultCode.toEkycAuthTokenResultError(toServiceStatus())
    }
}
