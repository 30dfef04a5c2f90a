/*
 * Shows emergency notices by reading the launching intent's extras, sorting the notices newest
 * first and sending them to the emergency processor as a LoadScreen event. It then renders
 * EmergencyInfoRoute inside EmergencyInfoContent. Back navigation depends on where the screen was
 * opened from.
 */
package jp.co.jaldevik.my.ui.notification.emergency

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import app.emergency.EmergencyEvent
import emergency.EmergencyInfoContent
import app.emergency.LocalEmergencyInfoProcessor
import app.ui.button.EmergencyInfoRoute
import app.ui2.NetworkErrorActivity
import app.model.DeviceInfoSource
import app.model.EmergencyData
import app.model.NoticeSource
import app.navigation.finishActivityWithResultSlideOutRightDefault

class EmergencyInfoActivity : NetworkErrorActivity() {
    override fun getAnalyticsState(): DeviceInfoSource = NoticeSource.NoticeSourceB

    override val shouldTrackScreen: Boolean
        get() = true

    @Composable
    override fun Content() {
        // True when the notification-list extra is absent or false. The same flag is passed as
        // beforeLogin and decides whether back is blocked.
        val isClickNotificationLogin =
            !intent.getBooleanExtra("emergencyInfoFromNotificationList", false)
        // A missing extra yields an empty list rather than null.
        val emergencyDataList =
            intent.getParcelableArrayListExtra<EmergencyData>("emergencyInfoIntent")
                ?.sortedByDescending { it.notificationYmd } ?: emptyList()

        EmergencyInfoContent {

            LocalEmergencyInfoProcessor.current.sendEvent(
                EmergencyEvent.LoadScreen(
                    beforeLogin = isClickNotificationLogin,
                    emergencyInfo = emergencyDataList,
                )
            )

            EmergencyInfoRoute()
        }

        BackHandler {
            // Unless opened from the notification list, back presses are consumed with no effect.
            if (isClickNotificationLogin) {
                //do nothing
            } else {
                finishActivityWithResultSlideOutRightDefault()
            }
        }
    }
}
