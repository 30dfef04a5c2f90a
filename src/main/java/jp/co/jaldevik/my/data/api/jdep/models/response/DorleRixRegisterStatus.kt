package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * DorleRixAPIの固有ステータス
 */
enum class DorleRixRegisterStatus(
    val value: String
) {
    /** 要OTP認証 */
    OTP_UNAUTHORIZED("0"),
    /** サービスを利用可能 */
    SERVICE_AVAILABLE("1"),
    /** 会員が削除されている */
    REMOVED("2");
}
