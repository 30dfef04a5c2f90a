package app.model

/**
 * サービス利用可否情報
 *
 * @property resultDivision サービス可否状態
 * @property inqNo お問い合わせ番号
 * @property errorMessage エラー文言
 */
data class ServiceStatus3(
    val resultDivision: ServiceStatus,
    val inqNo: Int?,
    val errorMessage: String?
) {
    /**
     * The label says ServiceStatus, not ServiceStatus3, so log output shows the old name.
     */
    override fun toString(): String =
        "ServiceStatus(resultDivision=$resultDivision, inqNo=$inqNo, errorMessage=$errorMessage)"
}
