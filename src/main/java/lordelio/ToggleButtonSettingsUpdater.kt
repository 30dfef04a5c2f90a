package lordelio

import app.model.NotificationChannel2
import app.model.NotificationSettings
import app.model.SettingsUpdate
import jp.co.jaldevik.my.ui.safetysetting.lordelio.logic.AlertChannel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles updating the Mail/Push notification settings.
 *
 * ### Logic:
 * - Get the current toggle type (Mail / Push/AlertChannel).
 * - Prepare a DTO for the OverUse Alert setting update.
 * - Send the update and emit the state built from its result.
 */
internal suspend fun FlowCollector<LordeLioState>.toggleButtonSettingsUpdater(
    processor: LordeLioProcessor2,
    settings: LordeLioState,
    event: LordeLioEvent.UpdateToggleButton,
) {
    val currentSettings = settings.notificationSettingList

    val isMail = event.toggleButtonType == AlertChannel.MAIL
    // Throws if the list is null or has no mail entry, since the cast to a non-null type fails;
    // the same holds for push below.
    var mailNotificationSetting =
        currentSettings?.firstOrNull { it.notificationType == NotificationChannel2.MAIL } as NotificationSettings
    var pushNotificationSetting =
        currentSettings?.firstOrNull { it.notificationType == NotificationChannel2.PUSH } as NotificationSettings
    // The new value is isToggleOn, the switch state after the tap. Example: mail off and tapped
    // gives isToggleOn true and sends mail true, with push unchanged.
    mailNotificationSetting = NotificationSettings(
        notificationType = mailNotificationSetting.notificationType,
        notificationEnabled = if (isMail) event.isToggleOn else mailNotificationSetting.notificationEnabled
    )
    pushNotificationSetting = NotificationSettings(
        notificationType = pushNotificationSetting.notificationType,
        notificationEnabled = if (isMail) pushNotificationSetting.notificationEnabled else event.isToggleOn
    )

    // Both channels are always sent, one of them unchanged, so the update never drops a channel.
    val currentNotificationSettings = listOf(
        mailNotificationSetting, //Mail
        pushNotificationSetting  //Push
    )
    val paramDataTransferObject = SettingsUpdate.LordeLio(
        currentNotificationSettings,
        cardSelfUserList = settings.cardSelfUserList.orEmpty()
    )
    val response = processor.dataSource.updateSafetySetting(paramDataTransferObject)
    // The reducer gets the sent list as well as the response, so it can build state from the
    // values just requested.
    emit(processor.reducer.applyNotificationSettings(settings,response,currentNotificationSettings))
}
