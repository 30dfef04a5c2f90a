/*
 * Groups the registration statuses for mail address, mobile, jsecureRegister and fraud detection
 * push notification.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class SecurityLevelRegisterData(
    val mailAddressRegister: RegistrationStatus,
    val mobileRegister: RegistrationStatus,
    val jsecureRegister: JSecureRegister,
    val fraudDetectionPushNotification: NormeVelNotificationStatus
)
