/*
 * Response body for switch transfer info that exposes its optional common error data as the
 * interface's error data.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

class SwitchTransferInfoResponse(
    override val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int,
) : BaseResponseBody {

    override val errorData: ErrorData?
        get() = commonErrorData

}
