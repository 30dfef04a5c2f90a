package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceError

data class SQRCAuth(
    private val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    private val id: Int,

    val resultData: SQRCAuthResultData? = null

) : BaseResultCodeResponseBody<SQRCAuthResultCode> {

    override fun getResponseClass(): ResponseClass = responseClass

    override fun getErrorData(): ErrorData? = commonErrorData

    override fun getId(): Int = id

    /**
     * The service status is passed along, so the same result code can map to a different state
     * depending on the response class.
     */
    override fun createAppError(resultCode: SQRCAuthResultCode):
        ServiceError = resultCode.toSQRCAuthError(toServiceStatus())

    /**
     * 結果分類コードのときはnull、どれにも該当しないときはSERVICE_UNAVAILABLE
     */
    override fun getResultCode(): SQRCAuthResultCode? = this.resultData?.let {
        // A code that is neither a known result code nor a result class becomes
        // SERVICE_UNAVAILABLE. A result class code such as "No16701002" yields null, meaning no
        // error. A missing resultData also yields null.
        SQRCAuthResultCode.fromString(it.resultCode)
            ?: if (SQRCAuthResultClass.fromString(it.resultCode) == null) {
                SQRCAuthResultCode.SERVICE_UNAVAILABLE
            } else {
                null
            }
    }
}
