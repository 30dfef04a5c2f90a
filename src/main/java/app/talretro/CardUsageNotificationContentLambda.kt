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
     * Every call forwards all eight stored values unchanged to NotificationBody. Nothing is
     * filtered here, so empty lists reach NotificationBody as they are.
     */
    @Composable
    override fun invoke() {
        NotificationBody(
            items = items,
            bulletItems = bulletItems,
            title = title,
            onFirstToggle = onFirstToggle,
            onSecondToggle = onSecondToggle,
            onPrimaryClick = onPrimaryClick,
            onSecondaryClick = onSecondaryClick,
            onDismiss = onDismiss
        )
    }
}
