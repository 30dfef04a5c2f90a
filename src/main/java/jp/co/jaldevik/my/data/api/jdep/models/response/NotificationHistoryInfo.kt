/*
 * Response body for notification history: errors arrive as the private commonErrorData and are
 * exposed only through the BaseResponseBody errorData getter, which returns that same object.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class NotificationHistoryInfo(
    // レスポンス区分(byte)
    override val responseClass: ResponseClass,

    // エラー情報(object)
    private val commonErrorData: CommonErrorData? = null,

    // id(int)
    override val id: Int,

    // レスポンス結果(Object)
    val resultData: NotificationInfoResultData? = null,
): BaseResponseBody {
    override val errorData: ErrorData?
        get() = commonErrorData
}
