/*
 * Turns each LordeLioEvent into a flow of new LordeLioState values and sends one-off UI effects,
 * such as showing or hiding a dialog, through the given action channel. Initialization and toggle
 * changes hand step lambdas to flowWithCallbacks, and the top-level helpers in those lambdas
 * receive this processor. Incoming safety settings and saved notification lists are applied at
 * once by copying the current state. Only the toggle branch decrements the screen idling resource,
 * in its completion callback.
 */
package lordelio

import repository.ChatClient
import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsyncDefault
import app.appbar.getPushNotificationEnabled
import app.model.MemberType
import app.model.hasFamilyMember
import app.notification.NotificationChecker
import app.notification.NotificationType
import androidx.test.espresso.idling.CountingIdlingResource
import jp.co.jaldevik.my.ui.safetysetting.lordelio.logic.AlertChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

class LordeLioProcessor2(
    val dataSource: ChatClient,
    val reducer: LordeLioReducer,
    val featureToggles: NotificationChecker,
    val lordeLioScreenIdlingResource: CountingIdlingResource,
    ) : LordeLioStore {

    /**
     * Each branch builds its own flow from the state and event passed in; dialogs go to actionFlow
     * rather than into the state.
     */
    override suspend fun process(
        state: LordeLioState,
        actionFlow: Channel<LordeLioAction>,
        event: LordeLioEvent,
        ): Flow<LordeLioState> {
        val actions = actionFlow
        return when (event) {
            is LordeLioEvent.Initialize -> flowWithCallbacks(
                { getSafetySettingDataStep2(this@LordeLioProcessor2, state) },
                { getSafetySettingDataStep3(this@LordeLioProcessor2, state) },
                { it.safetySettingDataCollector(this@LordeLioProcessor2, event, actions) },
                onCompletion = { safetySettingErrorHandler(this@LordeLioProcessor2, it) },
            )
            is LordeLioEvent.UpdateToggleButton -> {
                // With no card list loaded yet, a toggle press yields no state and sends no
                // action.
                if (state.cardSelfUserList == null) {
                    emptyFlow()
                } else {
                    // The decrement on completion marks this toggle update as finished for tests
                    // that wait on the screen idling resource.
                    flowWithCallbacks(
                        { toggleButtonStateUpdater(this@LordeLioProcessor2, state) },
                        { toggleButtonSettingsUpdater(this@LordeLioProcessor2, state, event) },
                        onEachEmit = { state: LordeLioState ->
                            state.updateSafetySettingStatus.let {
                                // The failed event and toggle type travel with the error, so the
                                // dialog knows which change did not go through.
                                if (it is Resource.Failure) {
                                    actions.send(LordeLioAction.ShowDialog(it.error, event, event.toggleButtonType))
                                }
                                it.foldResourceAsyncDefault { prevState ->
                                    val isSyncPushNotificationEnabled =
                                        state.notificationSettingList?.let { list -> getPushNotificationEnabled(list) } == true
                                    val isLordeLioEnabled =
                                        this@LordeLioProcessor2.featureToggles.isNotificationEnabled(NotificationType.OVERUSE_ALERT)
                                    // All three must hold: the saved list has push enabled,
                                    // overuse alerts are off in the notification checker, and the
                                    // APP toggle was pressed. For example, push on with overuse
                                    // alerts on sends nothing.
                                    if (isSyncPushNotificationEnabled &&
                                        isLordeLioEnabled.not() &&
                                        event.toggleButtonType == AlertChannel.APP) {
                                        actions.send(LordeLioAction.HideDialog)
                                    }
                                }
                            }
                        },
                        onCompletion = {
                            this@LordeLioProcessor2.lordeLioScreenIdlingResource.decrement()
                        },
                    )
                }
            }
            is LordeLioEvent.UpdateSafetySetting -> {
                // The check treats a missing card list as empty, but the state keeps the event's
                // list as given, which may be null.
                val cardUserList = event.safetySetting.cardSelfUserList.orEmpty()
                val hasAllCard = hasFamilyMember(cardUserList)
                // Only the first account holder card decides the result
                val accountHolderCard = cardUserList.firstOrNull { it.registrationDivision == MemberType.ACCOUNT }
                // Same rule as the reducer's account holder check: with a holder card whose
                // notificationEnabled is false and no family member, the result is false; adding a
                // family member makes it true.
                val hasPrimaryCard = accountHolderCard != null && (hasAllCard || accountHolderCard.notificationEnabled == true)
                flowOf(
                    state.copy(
                        cardSelfUserList = event.safetySetting.cardSelfUserList,
                        notificationSettingList = event.safetySetting.notificationSettingList.orEmpty(),
                        hasAllCard = hasPrimaryCard,
                    ),
                )
            }
            is LordeLioEvent.ShowOsPushNotification -> flowWithCallbacks(
                uploadData = { sendOsPushNotification(event, actions) },
            )
            is LordeLioEvent.SaveCurrentNotificationSettingList -> {
                // Only the current list changes; the other state fields stay as they were.
                flowOf(state.copy(currentNotificationSettingList = event.currentNotificationSettingList))
            }
        }
        }
    }
