package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * ポイント情報照会APIのレスポンス型です。
 * @property id クライアント内で使用するID
 * @property responseClass API仕様書上のresponseClass
 * @property resultData 取得ポイント情報
 * @property commonErrorData APIエラー情報
 */
data class PointInquiry(
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int,
    val resultData: PointResultData? = null,
    override val responseClass: ResponseClass,
) : BaseResponseBody {
    /**
     * The returned value is commonErrorData as parsed; it is null whenever the API sent none.
     */
    override val errorData: ErrorData? get() {
        return commonErrorData
    }
}
