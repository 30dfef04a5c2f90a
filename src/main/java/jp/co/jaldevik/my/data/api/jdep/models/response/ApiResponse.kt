package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * APIレスポンスを表現するデータクラス
 */
data class ApiResponse<T : BaseResponseBody> (
    val statusCode: Int,
    val body: T,
)
