package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * Only serviceUsageEnableSign and maintenanceGuideSign are required; the other fields default to
 * null when absent.
 */
data class DorleRixServiceData(
    // My JCB Pay ご利用可否フラグ(byte)
    val serviceUsageEnableSign: Boolean,
    // My JCB Pay:登録状態(byte)
    val registerStatus: DorleRixRegisterStatus? = null,
    // 認証方法追加待ち状態区分(byte)
    val addAuthMethodClass: AddAuthMethodClass? = null,
    // 認証方法追加ロック期間(varchar)
    val addAuthLockTerm: String? = null,
    // メンテナンス案内フラグ(byte)
    val maintenanceGuideSign: Boolean
)
