/*
 * Checks which screen resolveStartupScreen picks for a current screen and a successful
 * StartupProcessInfo, and that a failed load picks none. info fixes every field except four
 * switches.
 */
package app.auth.state

import android.Manifest
import app.model.AppLaunch
import app.model.AuthData2
import app.model.LoginType
import app.model.StartupProcessInfo
import app.model.UsageData
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The start-up flow picks the first later step that must be shown, else the login top.
 */
class StartupScreenTest {

    /**
     * The defaults need no step: terms and walk-through off, no emergency, and the notification
     * permission granted. emergency sets both the launch flag and hasEmergencyData.
     */
    private fun info(
        terms: Boolean = false,
        emergency: Boolean = false,
        walkThrough: Boolean = false,
        granted: List<String> = listOf(Manifest.permission.POST_NOTIFICATIONS),
    ) = StartupProcessInfo(
        appLaunch = AppLaunch(emptyList(), AuthData2(LoginType.ID_PASSWORD), emergency, UsageData(terms, null)),
        isWalkThroughRequired = walkThrough,
        isNotNotificationPermissionDisplayed = true,
        grantedPermissions = granted,
        osVersionCode = 34,
        hasEmergencyData = emergency,
    )

    private fun next(current: StartupScreen, info: StartupProcessInfo) =
        StartupScreen.resolveStartupScreen(current, Resource.Success(info)).getOrNull()

    @Test
    fun picksTheNextRequiredStepInOrder() {
        // When both are due, terms come before the walk-through, which follows once TERMS_OF_USE
        // is the current screen.
        assertEquals(StartupScreen.TERMS_OF_USE, next(StartupScreen.SPLASH, info(terms = true, walkThrough = true)))
        assertEquals(StartupScreen.WALK_THROUGH, next(StartupScreen.TERMS_OF_USE, info(terms = true, walkThrough = true)))
        assertEquals(StartupScreen.EMERGENCY_INFORMATION, next(StartupScreen.SPLASH, info(emergency = true)))
        // An empty granted list brings the permission screen after the walk-through.
        assertEquals(StartupScreen.NOTIFICATION_PERMISSION, next(StartupScreen.WALK_THROUGH, info(granted = emptyList())))
        assertEquals(StartupScreen.LOGIN_TOP, next(StartupScreen.SPLASH, info()))
    }

    @Test
    fun aFailedLoadPicksNoScreen() {
        // The Failure comes back unchanged, with the same error.
        val result = StartupScreen.resolveStartupScreen(StartupScreen.SPLASH, Resource.Failure(ServiceError.NoNetwork))
        assertEquals(Resource.Failure<StartupScreen>(ServiceError.NoNetwork), result)
    }
}
