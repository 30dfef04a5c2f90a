/*
 * Google Pay token ID response that derives its result code from the response class. A
 * SERVICE_ERROR response gets GOOGLE_PAY_TOKEN_ID_SERVICE_ERROR, which createAppError converts
 * through the enum's own mapping.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceError

/** Google Pay トークンID */
data class GooglePayTokenID(
    override val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    val resultData: GooglePayTokenIDResultData? = null,
    override val id: Int
) : BaseResultCodeResponseBody<GooglePayTokenIDResultCode> {

    override val errorData: ErrorData? = commonErrorData
    /**
     * Computed once at construction; any other response class leaves it null.
     */
    override val resultCode: GooglePayTokenIDResultCode? =
        if (responseClass == ResponseClass.SERVICE_ERROR) {
            GooglePayTokenIDResultCode.GOOGLE_PAY_TOKEN_ID_SERVICE_ERROR
        } else {
            null
        }

    override fun createAppError(resultCode: GooglePayTokenIDResultCode): ServiceError =
        resultCode.toServiceError()
}
