/*
 * Folds safety setting load and update results into the screen State. Each function records the
 * incoming Resource as a status. On success it copies the mail address, card list and notification
 * settings out of the payload. On any other result it keeps most of the existing fields.
 */
package app.cardusage.notification

import app.auth.state.Resource
import app.model.NotificationChannel2
import app.model.NotificationSettings
import app.model.SafetySetting

class CardUsageNotificationReducer : StateReducer {
    /**
     * On success every field comes from the payload, so a null payload clears the mail address,
     * card list and notification settings. On any other result it keeps the mail address and card
     * list and takes the notification list from the caller. Both branches end the transparent
     * loading overlay.
     */
    override fun withSafetySettingData(
        state: State,
        updateSafetySetting: Resource<SafetySetting?>,
        getSafetySetting: List<NotificationSettings>
    ): State {
        return when (updateSafetySetting) {
            is Resource.Success2 -> {
                val safetySetting = updateSafetySetting.data
                state.copy(
                    mailAddress = safetySetting?.mailAddress,
                    cardSelfUserList = safetySetting?.cardSelfUserList,
                    notificationSettingsList = safetySetting?.notificationSettingList,
                    updateSafetySettingStatus = updateSafetySetting,
                    isTransparentLoading = false
                )
            }
            else -> {
                // The first two assignments copy the current values unchanged, so only the
                // notification list, the status and the loading flag actually change here.
                state.copy(
                    mailAddress = state.mailAddress,
                    cardSelfUserList = state.cardSelfUserList,
                    notificationSettingsList = getSafetySetting,
                    updateSafetySettingStatus = updateSafetySetting,
                    isTransparentLoading = false
                )
            }
        }
    }

    /**
     * Only the success branch touches the data fields, and this function never changes
     * isTransparentLoading.
     */
    override fun withUpdatedSafetySetting(
        state: State,
        getSafetySetting: Resource<SafetySetting?>
    ): State {
        return when (getSafetySetting) {
            is Resource.Success2 -> {
                val safetySetting = getSafetySetting.data
                val cardSelfUserList = safetySetting?.cardSelfUserList
                val originalNotificationSettings = safetySetting?.notificationSettingList

                // With no saved channels but a card that has a notification amount, both channels start switched off.
                val shouldUseDefaultNotificationSettings = originalNotificationSettings.isNullOrEmpty() &&
                        cardSelfUserList?.any { !it.notificationAmount.isNullOrEmpty() && it.notificationAmount != "0" } == true

                // For example, with no saved settings and one card whose amount is "5000", the
                // list becomes disabled MAIL and PUSH entries. If every amount is null, empty or
                // "0", the null or empty original is kept as is.
                val effectiveNotificationSettings = if (shouldUseDefaultNotificationSettings) {
                    listOf(
                        NotificationSettings(notificationType = NotificationChannel2.MAIL, notificationEnabled = false),
                        NotificationSettings(notificationType = NotificationChannel2.PUSH, notificationEnabled = false)
                    )
                } else {
                    originalNotificationSettings
                }

                state.copy(
                    mailAddress = safetySetting?.mailAddress,
                    cardSelfUserList = cardSelfUserList,
                    notificationSettingsList = effectiveNotificationSettings,
                    getSafetySettingStatus = getSafetySetting
                )
            }
            else -> {
                // On a failure or any other non-success result, the previously shown mail address,
                // cards and settings stay in place.
                state.copy(
                    getSafetySettingStatus = getSafetySetting
                )
            }
        }
    }
}
