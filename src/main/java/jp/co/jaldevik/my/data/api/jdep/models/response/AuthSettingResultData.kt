/*
 * Auth-setting response payload; all three fields are nullable and may be absent.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class AuthSettingResultData(
    val addAuthMethodSettingResultCode: String?,
    val addAuthId: String?,
    val authToken: String?
)
