/*
 * Renders a notification-settings block with on/off toggles for app and mail notifications, a note
 * about app notifications, and a mail-address area with a link to change the address.
 * NotificationSettingsContent derives two remembered Boolean states from the settings list and
 * hands both to each ToggleRow. Each row uses its SwitchButtonType to pick which state its
 * CustomToggleButton binds to, writes the new value into that state and then calls the matching
 * callback. When the mail address is null or empty, the mail row is disabled with a dimmed label,
 * and MailAddressSection shows a warning instead of the address. getPushNotificationEnabled is a
 * separate lookup of the PUSH entry.
 */
package app.appbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.VerticalSpacer
import app.model.NotificationChannel2
import app.model.NotificationSettings
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.AppDivider
import app.ui.CustomToggleButton
import app.ui.LinkText
import jp.co.jaldevik.my.R

@Composable
fun NotificationSettingsContent(
    notificationSettings: List<NotificationSettings>?,
    mailAddress: String?,
    onMailAddressSettingClick: () -> Unit = {},
    onAppToggleChange: (Boolean) -> Unit,
    onMailToggleChange: (Boolean) -> Unit,
    textStyle: TextStyle?
) {
    // Both flags start false. Each time this body runs, the loop below overwrites them from the
    // list. With a null list they keep whatever value they last held.
    val appIsChecked = remember { mutableStateOf(false) }
    val mailIsChecked = remember { mutableStateOf(false) }
    // Every entry whose type is not MAIL sets the app flag, so the last such entry decides it. For
    // example, [PUSH true, MAIL false] gives app on and mail off.
    notificationSettings?.forEach { notification ->
        if (notification.notificationType == NotificationChannel2.MAIL) {
            mailIsChecked.value = notification.notificationEnabled
        } else {
            appIsChecked.value = notification.notificationEnabled
        }
    }
    Spacer(modifier = Modifier.height(32.dp))
    // 通知設定
    if (textStyle != null) {
        Text(
            text = stringResource(id = R.string.cardUsageNotificationDes),
            modifier = Modifier.testTag("notification_destination_title"),
            style = textStyle
        )
        VerticalSpacer(Modifier, 8.dp)
    } else {
        Text(
            text = stringResource(id = R.string.cardUsageNotificationDes),
            modifier = Modifier.testTag("notification_destination_title"),
            style = IconSize.SIZE_16.regular(color = AppColors.textPrimary)
        )
        VerticalSpacer(Modifier, 12.dp)
    }

    // 通知先
    Column(
        Modifier.fillMaxWidth()
            .background(AppColors.areaBackground, RoundedCornerShape(8.dp))
            .testTag("notification_destination_area")
    ) {
        Column(Modifier.fillMaxWidth()) {
            // アプリの通知設定
            ToggleRow(
                label = stringResource(id = R.string.cardUsageNotificationsApp),
                chip = SwitchButtonType.APP_SWITCH_BUTTON,
                appChecked = appIsChecked,
                mailChecked = mailIsChecked,
                isDimmed = false,
                onAppToggleChange = onAppToggleChange,
                onMailToggleChange = onMailToggleChange
            )
            // This divider is inset 20dp on each side, while the one under the warning note spans
            // the full width.
            AppDivider(Modifier.padding(horizontal = 20.dp))

            // The app-notification note sits between the app row and the mail row.
            AppWarningSection()

            AppDivider()

            // メールの通知設定
            ToggleRow(
                label = stringResource(id = R.string.cardUsageNotificationsMail),
                chip = SwitchButtonType.MAIL_SWITCH_BUTTON,
                appChecked = appIsChecked,
                mailChecked = mailIsChecked,
                isDisabled = mailAddress.isNullOrEmpty(),
                isDimmed = mailAddress.isNullOrEmpty(),
                onAppToggleChange = onAppToggleChange,
                onMailToggleChange = onMailToggleChange
            )
            AppDivider(Modifier.padding(horizontal = 20.dp))

            // The address is passed through unchanged; the section decides for itself whether to
            // show it or a warning.
            MailAddressSection(
                mailAddress = mailAddress,
                onMailAddressSettingClick = onMailAddressSettingClick
            )
        }
    }
}

/**
 * Draws one labelled toggle row. Both states are passed in, but only the one matching chip is read
 * and written; the other is ignored. The label is drawn at 0.3 alpha only for the mail chip with
 * isDimmed set.
 */
@Composable
fun ToggleRow(
    label: String,
    chip: SwitchButtonType,
    appChecked: MutableState<Boolean>,
    mailChecked: MutableState<Boolean>,
    isDisabled: Boolean = false,
    isDimmed: Boolean,
    onAppToggleChange: (Boolean) -> Unit,
    onMailToggleChange: (Boolean) -> Unit
) {
    // Only the mail label is dimmed
    val labelAlpha = if (isDimmed && chip == SwitchButtonType.MAIL_SWITCH_BUTTON) 0.3f else 1.0f
    // CustomToggleButton takes the disabled flag as a MutableState. This remembered holder is
    // refreshed from isDisabled on every composition so the button sees the current value.
    val disabledState = remember { mutableStateOf(false) }
    disabledState.value = isDisabled

    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Row(
            Modifier.weight(1f).padding(horizontal = 20.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                modifier = Modifier.alpha(labelAlpha).testTag(
                    when (chip) {
                        SwitchButtonType.MAIL_SWITCH_BUTTON -> "toggle_mail_button_label"
                        SwitchButtonType.APP_SWITCH_BUTTON -> "toggle_app_button_label"
                    }
                ),
                style = IconSize.SIZE_14.bold(color = AppColors.textPrimary)
            )
        }
        // The tag carries the current value of the bound state, for example
        // "toggle_status_mail_true", so tests can read the toggle's position.
        Box(
            Modifier.fillMaxHeight()
                .padding(top = 12.dp, end = 20.dp, bottom = 12.dp)
                .testTag(
                    when (chip) {
                        SwitchButtonType.MAIL_SWITCH_BUTTON -> "toggle_status_mail_${mailChecked.value}"
                        SwitchButtonType.APP_SWITCH_BUTTON -> "toggle_status_app_${appChecked.value}"
                    }
                )
        ) {
            when (chip) {
                SwitchButtonType.MAIL_SWITCH_BUTTON -> {
                    // Only the mail button receives disabledState, so only the mail toggle can be
                    // disabled.
                    CustomToggleButton(
                        Modifier.testTag("toggle_button_mail"),
                        mailChecked,
                        disabledState,
                        onCheckedChange = { checked ->
                            mailChecked.value = checked
                            onMailToggleChange(mailChecked.value)
                        }
                    )
                }
                SwitchButtonType.APP_SWITCH_BUTTON -> {
                    // No disabled state is passed here, and the app row is always built with
                    // isDimmed false.
                    CustomToggleButton(
                        Modifier.testTag("toggle_button_app"),
                        appChecked,
                        onCheckedChange = { checked ->
                            appChecked.value = checked
                            onAppToggleChange(appChecked.value)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Static note with an alert icon; it takes no input and holds no state.
 */
@Composable
fun AppWarningSection() {
    Row(modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp)) {
        Image(painter = painterResource(id = R.drawable.ic_alert), contentDescription = "alert")
        Text(
            text = stringResource(id = R.string.notificationAppWarning),
            modifier = Modifier.padding(start = 4.dp).testTag("notification_app_note"),
            style = IconSize.SIZE_12.bold(color = AppColors.textPrimary)
        )
    }
}

/**
 * Shows either a missing-address warning or the current address, followed in both cases by a link
 * that runs onMailAddressSettingClick.
 */
@Composable
fun MailAddressSection(
    mailAddress: String?,
    onMailAddressSettingClick: () -> Unit = {}
) {
    Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp).testTag("notification_mail_area")) {
        // An empty string is treated like null. A string of only spaces still counts as an address
        // and is shown.
        if (mailAddress.isNullOrEmpty()) {
            Row {
                Image(painter = painterResource(id = R.drawable.ic_alert), contentDescription = "alert")
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(id = R.string.notificationWarning),
                    modifier = Modifier.testTag("notification_mail_warning"),
                    style = IconSize.SIZE_12.bold(color = AppColors.textPrimary)
                )
            }
        } else {
            // In this branch mailAddress is smart-cast to a non-null String, so it can be passed
            // directly to Text below.
            Text(
                text = stringResource(id = R.string.notificationMailAddress),
                style = IconSize.SIZE_12.regular(color = AppColors.textPrimary)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = mailAddress,
                modifier = Modifier.testTag("notification_mail_address"),
                style = IconSize.SIZE_14.bold(color = AppColors.textAccent)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The link is drawn whether or not an address exists, so the user can always reach the
        // address setting.
        LinkText(
            text = stringResource(id = R.string.notificationMailAddressSetting),
            iconRes = R.drawable.ic_arrow_right,
            onClick = { onMailAddressSettingClick() },
            textStyle = IconSize.SIZE_12.regular(),
            contentAlignment = Alignment.CenterEnd,
            testTag = "notification_mail_address_setting"
        )
    }
}

/**
 * Returns the enabled flag of the first PUSH entry, or null when the list is empty or holds no
 * PUSH entry. This matches only PUSH, whereas the app toggle above is set from any non-MAIL entry.
 */
fun getPushNotificationEnabled(notificationSettings: List<NotificationSettings>): Boolean? {
    return notificationSettings.find { it.notificationType == NotificationChannel2.PUSH }?.notificationEnabled
}
