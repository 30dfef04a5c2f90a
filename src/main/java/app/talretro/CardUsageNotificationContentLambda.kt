/*
 * Wraps one call to CardUsageNotificationContent in a class that can be passed wherever a
 * @Composable () -> Unit is expected. The constructor takes two lists, a string, two Boolean
 * toggle callbacks and three click callbacks. Recomposing the instance re-runs invoke with the
 * same values.
 */
package app.talretro

import androidx.compose.runtime.Composable
import app.model.CardSelfUserInfo
import app.model.NotificationSettings

class CardUsageNotificationContentLambda(
    private val items: List<CardSelfUserInfo>,
    private val bulletItems: List<NotificationSettings>,
    private val title: String,
    private val onFirstToggle: (Boolean) -> Unit,
    private val onSecondToggle: (Boolean) -> Unit,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val onDismiss: () -> Unit
) : @Composable (() -> Unit) {
    /**
     * Every call forwards all eight stored values unchanged to CardUsageNotificationContent.
     * Nothing is filtered here, so empty lists reach CardUsageNotificationContent as they are.
     */
    @Composable
    override fun invoke() {
        // The names change on the way through: title arrives as mailAddress, the two toggles as
        // app and mail toggles, and onDismiss becomes onOsSettingClick.
        CardUsageNotificationContent(
            cardSelfUserList = items,
            notificationSettingsList = bulletItems,
            mailAddress = title,
            onAppToggle = onFirstToggle,
            onMailToggle = onSecondToggle,
            onRegardingClick = onPrimaryClick,
            onContentChangeClick = onSecondaryClick,
            onOsSettingClick = onDismiss
        )
    }
}
