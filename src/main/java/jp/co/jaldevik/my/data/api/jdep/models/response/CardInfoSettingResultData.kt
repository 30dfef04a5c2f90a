/*
 * Carries the raw result string plus optional authId and biometricSettingId from the setting
 * response.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CardInfoSettingResultData(
    val resultCode: String,
    val authId: String? = null,
    val biometricSettingId: String? = null,
)
