package jp.co.jaldevik.my.data.api.jdep.models.request

/**
 *  カード契約者本人登録API - 入力データ
 */
data class RequestCardSelfUserList(
    /**
     * ユーザー通番
     */
    val userSerialNumber: String,
    /**
     * 通知フラグ
     */
    val notificationFlag: String? = null,
    /**
     * 通知対象金額
     */
    val notificationAmount: String? = null,
    /**
     * 全加盟店利用制限フラグ
     */
    val allDealRestriction: String? = null,
    /**
     * 海外加盟店利用制限フラグ
     */
    val overseasUsageRestriction: String? = null,
    /**
     * EC利用制限フラグ
     */
    val ecUsageRestriction: String? = null,
    /**
     * ファイナンス系利用制限フラグ
     */
    val financeUsageRestriction: String? = null
)
