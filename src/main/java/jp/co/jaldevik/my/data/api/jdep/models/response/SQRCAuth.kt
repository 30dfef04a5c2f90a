/*
 * Response body for QR reading authentication. It exposes commonErrorData as errorData and derives
 * resultCode from resultData. createAppError passes the status from toServiceStatus() to the
 * code's toSQRCAuthError.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceError

data class SQRCAuth(
    override val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int,

    val resultData: SQRCAuthResultData? = null

) : BaseResultCodeResponseBody<SQRCAuthResultCode> {
    override val errorData: ErrorData? get() = commonErrorData

    override fun createAppError(resultCode: SQRCAuthResultCode):
        ServiceError = resultCode.toSQRCAuthError(toServiceStatus())

    /**
     * 結果分類コードのときはnull、どれにも該当しないときはSERVICE_UNAVAILABLE
     */
    override val resultCode: SQRCAuthResultCode? get() = this.resultData?.let {
        // A known code maps to its constant, for example "Er10050012" gives QR_DIFFERENCE. A
        // result class such as "No16701002" gives null, and any other string gives
        // SERVICE_UNAVAILABLE. A missing resultData also gives null.
        SQRCAuthResultCode.fromString(it.resultCode)
            ?: if (SQRCAuthResultClass.fromString(it.resultCode) == null) {
                SQRCAuthResultCode.SERVICE_UNAVAILABLE
            } else {
                null
            }
    }
}
