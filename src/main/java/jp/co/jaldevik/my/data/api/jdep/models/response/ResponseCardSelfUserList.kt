/*
 * Holds one card and user entry of the response. Only userSerialNumber and registerClass are
 * required. Every other field is nullable and defaults to null when it is not given.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * Both required fields are non-null Strings with no default, so a constructor call that leaves
 * either out does not compile.
 */
data class ResponseCardSelfUserList(

    /***
     * 会員ユーザ識別番号
     */
    val userSerialNumber: String,

    /***
     * カード番号
     */
    val cardNo: String? = null,

    /***
     * カード券面名
     */
    val cardName: String? = null,

    /***
     * 連携区分
     */
    val registerClass: String,

    /***
     * ユーザ名
     */
    val userName: String? = null,

    /***
     * 通知サービスフラグ
     */
    val notificationFlag: Flag? = null,

    /***
     * 通知金額設定情報
     */
    val notificationAmount: String? = null,

    /***
     * 全決済利用制限
     */
    val allDealRestriction: Flag? = null,

    /***
     * 海外利用制限
     */
    val overseasUsageRestriction: Flag? = null,

    /***
     * EC利用制限
     */
    val ecUsageRestriction: Flag? = null,

    /***
     * ファイナンス利用制限
     */
    val financeUsageRestriction: Flag? = null,
)
