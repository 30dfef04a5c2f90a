/*
 * Holds the list data, title, callbacks and enabled state for a settings body. Invoking an
 * instance inside composition renders LordeLioBody with those stored values.
 */
package overuse.alert

import androidx.compose.runtime.Composable
import app.model.CardSelfUserInfo
import app.model.NotificationSettings

class SettingsScreenContent(
    val items: List<CardSelfUserInfo>,
    val options: List<NotificationSettings>,
    val title: String,
    val onPrimaryToggle: (Boolean) -> Unit,
    val onSecondaryToggle: (Boolean) -> Unit,
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
    val onTertiaryClick: () -> Unit,
    val enabled: Boolean,
    val changedFlags: Int,
    val defaultFlags: Int,
) {
    /**
     * The arguments are passed by position, so their order must match the parameter order of
     * LordeLioBody.
     */
    @Composable
    operator fun invoke() = LordeLioBody(
        items,
        options,
        title,
        onPrimaryToggle,
        onSecondaryToggle,
        onPrimaryClick,
        onSecondaryClick,
        onTertiaryClick,
        enabled,
    )
}
