/*
 * Google Pay registration info response; resultData defaults to null when absent.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

/** Google Pay会員登録情報 */
data class GooglePayRegisterInfo(
    override val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    val resultData: GooglePayRegisterInfoResultData? = null,
    override val id: Int
) : BaseResponseBody {

    /**
     * Surfaces the private commonErrorData as the interface's errorData.
     */
    override val errorData: ErrorData? = commonErrorData
}
