/*
 * Plain value holder for launch, permission, OS version and emergency-data facts, with no
 * behaviour.
 */
package app.model

data class StartupProcessInfo(
    val appLaunch: AppLaunch,
    val isWalkThroughRequired: Boolean,
    val isNotNotificationPermissionDisplayed: Boolean,
    val grantedPermissions: List<String>,
    val osVersionCode: Int,
    val hasEmergencyData: Boolean
)
