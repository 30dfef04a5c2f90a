package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * my JCB PAY OTP発行のレスポンス
 */
data class DorleRixOtpIssuanceResultData(
    /**
     * 発行結果コード
     */
    val issuerResultCode: String,
    /**
     * otpガイド情報
     */
    val otpGuideData: OtpGuideDataSMS?
)
