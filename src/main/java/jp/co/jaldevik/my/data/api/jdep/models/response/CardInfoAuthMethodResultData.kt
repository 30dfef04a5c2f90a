/*
 * Holds a required result code string, an optional biometric setting id and optional auth data.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CardInfoAuthMethodResultData(
    val resultCode: String,
    val biometricSettingId: String? = null,
    val authData: ResponseAuthData? = null,
)
