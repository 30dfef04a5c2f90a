package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * ポイント交換先照会APIのレスポンス型です。
 * @property id クライアント内で使用するID
 * @property responseClass API仕様書上のresponseClass
 * @property resultData 取得ポイント情報
 * @property commonErrorData APIエラー情報
 */
data class PointExchangeInquiry(
    private val responseClass: ResponseClass,
    val resultData: PointExchangeInquiryResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    private val id: Int,
) : BaseResponseBody {
    /**
     * The returned value is commonErrorData unchanged, and it is null when the API sent no error.
     */
    override fun getErrorData(): ErrorData? {
        return commonErrorData
    }

    /**
     * This returns the client-side id, not a value sent by the API.
     */
    override fun getId(): Int {
        return id
    }

    /**
     * The class is kept private and exposed only through BaseResponseBody.
     */
    override fun getResponseClass(): ResponseClass {
        return responseClass
    }
}
