package accountbalance.notification

import app.appbar.NotificationSettingsScreen
import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import app.auth.state.fold
import app.model.AuthStep
import app.model.NoticeCategory
import app.model.NotificationChannel2
import app.model.NotificationSettings
import app.model.SettingsUpdate
import app.model.UsageTimeSpan
import app.model.isAccountInquiryDone
import app.notification.NotificationChecker
import app.notification.NotificationType
import repository.ChatClient
import androidx.test.espresso.idling.CountingIdlingResource as IdlingResource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flow
import notificationchannels.defaultNotifyChannels
import notificationchannels.isBlankOrZero
import notificationchannels.noChannelEnabled
import notificationchannels.notifyChannelsForEmail
import result.Outcome

/**
 * Processes safety-setting actions for the account balance notification screen, returning a flow
 * of new states and sending one-off screen events on the effects channel.
 */
internal class AccountBalanceNotificationProcessor(
    private val api: ChatClient,
    private val balanceSource: NotificationChecker,
    private val accountBalanceNotificationScreenIdlingResource: IdlingResource,
) : SafetySettingContract {
    /**
     * The state always carries the inquiry result, so the screen can render either outcome; only a
     * completed inquiry counts as success.
     */
    private suspend fun fetchAccountBalance(currentState: SafetySettingState): Outcome<SafetySettingState> {
        val accountResult = api.getAccountDataInquiry(UsageTimeSpan.GENERALLY)
        return when {
            accountResult.isAccountInquiryDone() -> Outcome.Success(
                currentState.copy(
                    accountDataInquiry = accountResult,
                ),
            )

            else -> Outcome.Failure(
                currentState.copy(
                    accountDataInquiry = accountResult,
                ),
            )
        }
    }

    private suspend fun fetchNotificationState(currentState: SafetySettingState): Outcome<SafetySettingState> {
        // Notification settings are fetched only when the link class is Verify; any other value,
        // or no inquiry data, yields an empty success without a network call.
        if (currentState.accountDataInquiry.getData()
                ?.accountLinkClass != AuthStep.Verify
        ) {
            return Outcome.Success(currentState.copy(safetySetting = Resource.Success2(null)))
        }
        // Any non-Success2 resource is a failure, but the returned settings list is still copied
        // into state.
        return api.getSafetySetting(NoticeCategory.ACCOUNT_BALANCE).let { safetySetting ->
            if (safetySetting is Resource.Success2) {
                Outcome.Success(
                    currentState.copy(
                        safetySetting = safetySetting,
                        notificationSettingsList = safetySetting.getData()?.notificationSettingList,
                    ),
                )
            } else {
                Outcome.Failure(
                    currentState.copy(
                        safetySetting = safetySetting,
                        notificationSettingsList = safetySetting.getData()?.notificationSettingList,
                    ),
                )
            }
        }
    }

    /**
     * Sends the given channels and amount as one update. On failure the prior safetySetting is
     * kept and an error dialog is raised with the toggle that caused it.
     */
    private fun updateSafetySetting(
        currentState: SafetySettingState,
        effects: Channel<ScreenEvent>,
        action: SafetySettingAction,
        notifyChannels: List<NotificationSettings?>?,
        balanceNotificationSettingAmount: String?,
        isTransparentLoading: Boolean,
        isNotificationEnable: Boolean,
    ) = flowWithCallbacks(
        onCollect = {
            emit(currentState.copy(isTransparentLoading = isTransparentLoading))
        },
        onSubscribe = {
            api.updateSafetySetting(
                SettingsUpdate.AccountBalanceNotification(
                    channels = notifyChannels,
                    accountBalanceNotificationAmount = balanceNotificationSettingAmount,
                ),
            ).fold(
                onSuccess = {
                    emit(
                        currentState.copy(
                            safetySetting = Resource.Success2(it),
                            notificationSettingsList = it?.notificationSettingList,
                            isTransparentLoading = false,
                        ),
                    )
                    if (it?.notificationSettingList?.let { settings ->
                            NotificationSettingsScreen.getPushNotificationEnabled(settings)
                        } == true &&
                        isNotificationEnable &&
                        !balanceSource.isNotificationEnabled(NotificationType.ACCOUNT_BALANCE)
                    ) {
                        effects.send(ScreenEvent.ErrorDismissed)
                    }
                },
                onFailure = { appError ->
                    emit(
                        currentState.copy(
                            safetySetting = currentState.safetySetting,
                            isTransparentLoading = false,
                        ),
                    )
                    effects.send(
                        ScreenEvent.ShowErrorDialog(
                            appError = appError,
                            sourceEvent = action,
                            toggleButtonType = if (action is SafetySettingAction.UpdateSafetySetting) {
                                // Only UpdateSafetySetting carries a toggle; every other action
                                // reports NoType.
                                action.toggleButtonType
                            } else {
                                ToggleButtonType.NoType
                            },
                        ),
                    )
                },
            )
        },
        onError = { _, _ ->
            accountBalanceNotificationScreenIdlingResource.decrement()
        },
    )

    override suspend fun process(
        currentState: SafetySettingState,
        effects: Channel<ScreenEvent>,
        action: SafetySettingAction,
    ): Any? =
        when (action) {
            is SafetySettingAction.Initialize -> {
                // Increments the idling resource when collection starts and decrements it on
                // completion or error, so each run is balanced.
                flowWithCallbacks(
                    onCollect = {
                        accountBalanceNotificationScreenIdlingResource.increment()
                    },
                    onSubscribe = {
                        fetchAccountBalance(currentState)
                            .foldAsync(
                                onSuccess = { accountState ->
                                    emit(accountState)
                                    fetchNotificationState(accountState)
                                        .foldAsync(
                                            onSuccess = { updatedState ->
                                                emit(updatedState)
                                            },
                                            onFailure = { updatedState ->
                                                emit(updatedState)
                                            },
                                        )
                                },
                                onFailure = { accountState ->
                                    emit(accountState)
                                },
                            )
                    },
                    onComplete = {
                        accountBalanceNotificationScreenIdlingResource.decrement()
                        if (action.onErrorMessageDismissed) {
                            // Sent only after loading completes, so the dismissal follows the
                            // fresh state.
                            effects.send(ScreenEvent.ErrorDismissed)
                        }
                    },
                    onError = { _, _ ->
                        accountBalanceNotificationScreenIdlingResource.decrement()
                    },
                )
            }

            is SafetySettingAction.UpdateSafetySetting -> {
                val accountLinkClass = currentState.accountDataInquiry.getData()?.accountLinkClass
                // Mail counts as enabled for every link class except Intro, including when no
                // inquiry data is present.
                val mailEnable = accountLinkClass != AuthStep.Intro
                val notificationSettingList = currentState.notificationSettingsList
                val mailSetting =
                    notificationSettingList?.firstOrNull { it.notificationType == NotificationChannel2.MAIL }
                val pushSetting =
                    notificationSettingList?.firstOrNull { it.notificationType == NotificationChannel2.PUSH }
                val updatedNotificationSettings =
                    listOf(
                        NotificationSettings(
                            NotificationChannel2.MAIL,
                            when {
                                // The stored value is the negation of isToggleOn, so isToggleOn is
                                // the state before the tap. Untouched channels fall back to the
                                // stored value, or false if missing.
                                action.toggleButtonType == ToggleButtonType.MAIL -> !action.isToggleOn
                                else -> mailSetting?.notificationEnabled ?: false
                            },
                        ),
                        NotificationSettings(
                            NotificationChannel2.PUSH,
                            when {
                                // Any toggle other than MAIL, including NoType, is treated as the
                                // push toggle.
                                action.toggleButtonType != ToggleButtonType.MAIL -> !action.isToggleOn
                                else -> pushSetting?.notificationEnabled ?: false
                            },
                        ),
                    )

                val accountBalanceNotificationAmount =
                    currentState.safetySetting.getData()?.balanceNotificationSettingAmount
                // Without mail access or a non-empty stored amount, no request is sent and the
                // current state is emitted unchanged.
                if (mailEnable &&
                    accountBalanceNotificationAmount != null &&
                    accountBalanceNotificationAmount.isNotEmpty()
                ) {
                    updateSafetySetting(
                        currentState,
                        effects,
                        action,
                        updatedNotificationSettings,
                        accountBalanceNotificationAmount,
                        false,
                        action.toggleButtonType == ToggleButtonType.APP || false,
                    )
                } else {
                    flow {
                        emit(currentState)
                    }
                }
            }

            is SafetySettingAction.UpdateSafetySettingWithNotificationSettingAmount -> {
                val accountLinkClass = currentState.accountDataInquiry.getData()?.accountLinkClass
                val mailEnable = accountLinkClass
                // For the Intro link class the setting is cleared to an empty success and no
                // request is sent.
                if (mailEnable == AuthStep.Intro) {
                    flow {
                        emit(
                            currentState.copy(
                                safetySetting = Resource.Success2(null),
                            ),
                        )
                    }
                } else {
                    val currentNotificationSetting = currentState.notificationSettingsList
                    val balanceNotificationSettingAmount =
                        currentState.safetySetting.getData()?.balanceNotificationSettingAmount
                    val mailAddress = currentState.safetySetting.getData()?.mailAddress
                    val notificationSettings = when {
                        // With no channel enabled, a blank or zero stored amount chooses the
                        // email-based channels and any other amount uses the defaults. A missing
                        // list is sent as empty.
                        currentNotificationSetting.noChannelEnabled() -> {
                            balanceNotificationSettingAmount.isBlankOrZero().let { isBlankOrZero ->
                                when {
                                    isBlankOrZero == true -> mailAddress.notifyChannelsForEmail()
                                    else -> defaultNotifyChannels
                                }
                            }
                        }

                        else -> currentNotificationSetting
                            ?: emptyList()
                    }

                    // Uses the amount from the action rather than the stored one, shows
                    // transparent loading, and allows the push-disabled check.
                    updateSafetySetting(
                        currentState,
                        effects,
                        action,
                        notificationSettings,
                        action.balanceNotificationSettingAmount,
                        true,
                        true,
                    )
                }
            }

            is SafetySettingAction.Load -> {
                // Reload keeps the rest of the current state and copies only the fetched setting
                // and list, whether the fetch succeeded or failed.
                flowWithCallbacks(
                    onSubscribe = {
                        fetchNotificationState(currentState).foldAsync(
                            onSuccess = { updatedState ->
                                emit(
                                    currentState.copy(
                                        safetySetting = updatedState.safetySetting,
                                        notificationSettingsList = updatedState.notificationSettingsList,
                                    ),
                                )
                            },
                            onFailure = { updatedState ->
                                emit(
                                    currentState.copy(
                                        safetySetting = updatedState.safetySetting,
                                        notificationSettingsList = updatedState.notificationSettingsList,
                                    ),
                                )
                            },
                        )
                    },
                    onComplete = {
                        effects.send(ScreenEvent.ReloadFinished(action, mailReload = true))
                    },
                )
            }
        }
}
