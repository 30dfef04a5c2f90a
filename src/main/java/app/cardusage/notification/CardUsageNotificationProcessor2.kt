/*
 * Maps each screen event to a flow of State and sends one-off Effects through the channel.
 * Initialize and toggle updates run through flowWithCallbacks, which takes start, upload, per-emit
 * and completion steps. The toggle path increments the idling resource in onStart and decrements
 * it in onCompletion, so moving either leaves the counter unbalanced for UI tests.
 * UpdateSafetySetting and SaveCurrentNotificationSettingList only copy event data into state. The
 * upload step of ShowOsPushNotification emits no state and may only send the prompt.
 */
package app.cardusage.notification

import androidx.test.espresso.idling.CountingIdlingResource
import app.appbar.getPushNotificationEnabled
import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import app.model.NotificationChannel2
import app.model.NotificationSettings
import app.model.SettingsUpdate
import app.notification.NotificationChecker
import app.notification.NotificationType
import jp.co.jaldevik.my.ui.safetysetting.cardusagenotification.logic.NotificationMethod
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import repository.ChatClient

/**
 * Card usage notification processor: loads the USE_NOTICE setting and sends each app or mail
 * toggle to the server, both channels at once.
 */
class CardUsageNotificationProcessor2(
    val repository: ChatClient,
    val navigator: StateReducer,
    val featureToggles: NotificationChecker,
    val cardUsageScreenIdlingResource: CountingIdlingResource,
) : CardUsageNotificationProcessor {

    /**
     * Every branch builds its result from the state passed in; none reads state again after the
     * request returns.
     */
    override suspend fun process(
        state: State,
        actionFlow: Channel<Effect>,
        event: Event
    ): Flow<State> = when (event) {
        is Event.Initialize -> flowWithCallbacks(
            onStart = { resetSafetySettingData(state, this@CardUsageNotificationProcessor2) },
            uploadData = { fetchUsageNotice(state, this@CardUsageNotificationProcessor2) },
            onEachEmit = { collectSafetySettingStatus(it, this@CardUsageNotificationProcessor2, event, actionFlow) },
            onCompletion = { handleSafetySettingDataError(this@CardUsageNotificationProcessor2) },
        )
        is Event.UpdateToggleButton -> {
            // The value is read into a local so the null check smart-casts it for use inside the
            // upload lambda.
            val cardSelfUserList = state.cardSelfUserList
            // Nothing is sent before the card list is loaded.
            if (cardSelfUserList == null) {
                emptyFlow()
            } else {
                // The tapped channel takes the new value; the other keeps its own.
                val isMail = event.toggleButtonType == NotificationMethod.MAIL
                // Both channels are always sent, MAIL first, so each tap carries the full setting
                // to the server.
                val channels = listOf(NotificationChannel2.MAIL, NotificationChannel2.PUSH)
                // A channel missing from the loaded list, or a list that is null, counts as off.
                val notificationSettingList = channels.map { channel ->
                    val current = state.notificationSettingsList
                        ?.firstOrNull { it.notificationType == channel }?.notificationEnabled ?: false
                    // True for MAIL when the mail toggle was tapped, and for PUSH for any other
                    // type. Example: tapping app on while mail is stored on gives MAIL=true (kept)
                    // and PUSH=true (tapped).
                    val isTapped = (channel == NotificationChannel2.MAIL) == isMail
                    NotificationSettings(channel, if (isTapped) event.isToggleOn else current)
                }
                // The loading overlay is raised in onStart together with an Empty update status,
                // before the request is made.
                flowWithCallbacks(
                    onStart = {
                        cardUsageScreenIdlingResource.increment()
                        emit(state.copy(updateSafetySettingStatus = Resource.Empty, isTransparentLoading = true))
                    },
                    uploadData = {
                        val result = repository.updateSafetySetting(
                            SettingsUpdate.UsageNotification(notificationSettingList, cardSelfUserList)
                        )
                        // A failed update keeps the list from before the tap.
                        emit(navigator.withSafetySettingData(state, result, state.notificationSettingsList.orEmpty()))
                    },
                    onEachEmit = { updated ->
                        when (val status = updated.updateSafetySettingStatus) {
                            is Resource.Failure -> actionFlow.send(
                                Effect.ShowErrorDialog(status.error, event, event.toggleButtonType)
                            )
                            // Turning the app channel on while the OS blocks the notifications
                            // prompts the user to allow them.
                            is Resource.Success -> if (
                                !isMail &&
                                getPushNotificationEnabled(notificationSettingList) == true &&
                                !featureToggles.isNotificationEnabled(NotificationType.CARD_USAGE)
                            ) {
                                // The check reads the list that was just sent, not anything from
                                // the server answer.
                                actionFlow.send(Effect.ShowPushNotificationPrompt)
                            }
                            // An Empty status, as set in onStart, sends no effect.
                            Resource.Empty -> Unit
                        }
                    },
                    onCompletion = { cardUsageScreenIdlingResource.decrement() },
                )
            }
        }
        is Event.UpdateSafetySetting -> flowOf(
            state.copy(
                mailAddress = event.safetySetting.mailAddress,
                cardSelfUserList = event.safetySetting.cardSelfUserList,
                notificationSettingsList = event.safetySetting.notificationSettingList,
            )
        )
        is Event.SaveCurrentNotificationSettingList -> flowOf(
            state.copy(currentNotificationSettingList = event.currentNotificationSettingList)
        )
        is Event.ShowOsPushNotification -> flowWithCallbacks(
            uploadData = {
                if (getPushNotificationEnabled(event.notificationSettingList) == true &&
                    !featureToggles.isNotificationEnabled(NotificationType.CARD_USAGE)
                ) {
                    // Shows the same prompt as after a successful app toggle, here decided by the
                    // list carried in the event.
                    actionFlow.send(Effect.ShowPushNotificationPrompt)
                }
            }
        )
    }
}
