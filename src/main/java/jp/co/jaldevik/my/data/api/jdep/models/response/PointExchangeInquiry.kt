package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * ポイント交換先照会APIのレスポンス型です。
 * @property id クライアント内で使用するID
 * @property responseClass API仕様書上のresponseClass
 * @property resultData 取得ポイント情報
 * @property commonErrorData APIエラー情報
 */
data class PointExchangeInquiry(
    override val responseClass: ResponseClass,
    val resultData: PointExchangeInquiryResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int,
) : BaseResponseBody {
    /**
     * The returned value is commonErrorData unchanged, and it is null when the API sent no error.
     */
    override val errorData: ErrorData? get() {
        return commonErrorData
    }
}
