package jp.co.jaldevik.my.data.api.jdep.models.response

/** Google Pay会員登録情報 結果情報 */
data class GooglePayRegisterInfoResultData(
    val googlePayRegisterData: GooglePayRegisterData
)
