package app.model

 /**
 * サービスの提供状況のコード
 *
 * @property code コード値
 */
enum class ServiceStatus2(val code: String) {
    /** OTP 解除待ち */
    OTP_UNAUTHORIZED("0"),
    /** ご利用可能 */
    SERVICE_AVAILABLE("1"),
    /** 解約済み */
    REMOVED("2")
}
