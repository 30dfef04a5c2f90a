package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * @property userId ユーザ ID
 * @property authId 認証対象に設定した ID 情報
 */
data class AuthSuccessData(
    val userId: String,
    val authId: String? = null
)
