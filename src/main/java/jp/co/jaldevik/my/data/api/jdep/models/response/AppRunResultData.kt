/*
 * App-run result; all five fields are required and none is nullable.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class AppRunResultData(
    val targetData: TargetData,
    val pushNotificationSettingList: List<PushNotificationSettingList>,
    val authData: AppRunAuthData,
    val emergencyExistSign: Boolean,
    val usageData: UsageData,
)
