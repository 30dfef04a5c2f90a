/*
 * Turns screen actions into flows of SafetySettingState for the account-balance notification
 * settings, calling the ChatClient for the account inquiry, the settings fetch and the settings
 * update. process picks one branch per action: Initialize chains the account inquiry and then the
 * settings fetch, Load repeats only the settings fetch, and the two update actions build a channel
 * list and an amount and send them through updateSafetySetting. Error dialogs and similar one-off
 * signals go to the ScreenEvent channel, not into state. The CountingIdlingResource is incremented
 * when initialization or an update starts and decremented when it completes, so UI tests can wait
 * for that work.
 */
package accountbalance.notification

import app.appbar.getPushNotificationEnabled
import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import app.auth.state.mapNotNull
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
import androidx.test.espresso.idling.CountingIdlingResource
import arrow.core.Either
import jp.co.jaldevik.my.ui.safetysetting.accountbalancenotification.logic.NotificationType as ToggleButtonType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.card.selfuser.defaultNotifyChannels
import app.card.selfuser.isBlankOrZero
import app.card.selfuser.noChannelEnabled
import app.card.selfuser.notifyChannelsForEmail

/**
 * balanceSource is asked whether account-balance notifications are enabled after a push-enabling
 * save. The idling counter is shared by initialization and both update actions.
 */
internal class AccountBalanceNotificationProcessor(
    private val api: ChatClient,
    val balanceSource: NotificationChecker,
    val accountBalanceNotificationScreenIdlingResource: CountingIdlingResource,
) : SafetySettingContract {
    /**
     * The inquiry result is copied into state either way. Right means isAccountInquiryDone
     * accepted it, which lets Initialize go on to the settings fetch. Left stops that chain but
     * still exposes the failed result to the screen.
     */
    internal suspend fun fetchAccountBalance(currentState: SafetySettingState): Either<SafetySettingState, SafetySettingState> {
        val accountResult = api.getAccountDataInquiry(UsageTimeSpan.GENERALLY).mapNotNull()
        return when {
            isAccountInquiryDone(accountResult) -> Either.Right(
                currentState.copy(
                    accountDataInquiry = accountResult,
                ),
            )

            else -> Either.Left(
                currentState.copy(
                    accountDataInquiry = accountResult,
                ),
            )
        }
    }

    internal suspend fun fetchNotificationState(currentState: SafetySettingState): Either<SafetySettingState, SafetySettingState> {
        // Settings are fetched only for a Verify link class. Any other class, or a null when the
        // inquiry has no value, returns success with no setting and makes no API call.
        if (currentState.accountDataInquiry.getOrNull()
                ?.accountLinkClass != AuthStep.Verify
        ) {
            return Either.Right(currentState.copy(safetySetting = Resource.Success(null)))
        }
        // Only a Success2 result counts as Right; any other Resource is Left. The settings list is
        // null whenever the result carries no value.
        return api.getSafetySetting(NoticeCategory.ACCOUNT_BALANCE).let { safetySetting ->
            if (safetySetting is Resource.Success2) {
                Either.Right(
                    currentState.copy(
                        safetySetting = safetySetting,
                        notificationSettingsList = safetySetting.getOrNull()?.notificationSettingList,
                    ),
                )
            } else {
                Either.Left(
                    currentState.copy(
                        safetySetting = safetySetting,
                        notificationSettingsList = safetySetting.getOrNull()?.notificationSettingList,
                    ),
                )
            }
        }
    }

    /**
     * Both update actions use this. It emits a loading copy first, then sends the channel list and
     * amount, then emits the server's saved setting. isNotificationEnable lets the caller request
     * the push check after a successful save.
     */
    private fun updateSafetySetting(
        currentState: SafetySettingState,
        effects: Channel<ScreenEvent>,
        action: SafetySettingAction,
        notifyChannels: List<NotificationSettings>,
        balanceNotificationSettingAmount: String,
        isTransparentLoading: Boolean,
        isNotificationEnable: Boolean,
    ) = flowWithCallbacks(
        onStart = {
            accountBalanceNotificationScreenIdlingResource.increment()
            emit(currentState.copy(isTransparentLoading = isTransparentLoading))
        },
        uploadData = {
            api.updateSafetySetting(
                SettingsUpdate.AccountBalanceNotification(
                    notificationSettingList = notifyChannels,
                    balanceNotificationSettingAmount = balanceNotificationSettingAmount,
                ),
            ).fold(
                ifEmpty = {},
                ifSuccess = {
                    emit(
                        currentState.copy(
                            safetySetting = Resource.Success2(it),
                            notificationSettingsList = it?.notificationSettingList,
                            isTransparentLoading = false,
                        ),
                    )
                    if (it?.notificationSettingList?.let { settings ->
                            getPushNotificationEnabled(settings)
                        } == true &&
                        isNotificationEnable &&
                        !balanceSource.isNotificationEnabled(NotificationType.ACCOUNT_BALANCE)
                    ) {
                        // Sent only when all three hold: the saved list has push enabled, the
                        // caller requested the check, and balanceSource reports account-balance
                        // notifications off. For example, turning the APP toggle on while that
                        // type is off triggers it.
                        effects.send(ScreenEvent.ErrorDismissed)
                    }
                },
                ifFailure = { appError ->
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
                                // On failure, the earlier safetySetting is kept and loading is
                                // cleared. The dialog carries the action, and a toggle action
                                // passes its own toggle type.
                                action.toggleButtonType
                            } else {
                                // The amount update has no toggle of its own, so it reports
                                // NoType.
                                ToggleButtonType.NoType
                            },
                        ),
                    )
                },
            )
        },
        onCompletion = {
            accountBalanceNotificationScreenIdlingResource.decrement()
        },
    )

    /**
     * The when has no else branch, so these four cases cover every SafetySettingAction.
     * currentState, effects and action are plain aliases of the parameters.
     */
    override suspend fun process(
        state: SafetySettingState,
        actionFlow: Channel<ScreenEvent>,
        event: SafetySettingAction,
    ): Flow<SafetySettingState> {
        val currentState = state
        val effects = actionFlow
        val action = event
        return when (action) {
            is SafetySettingAction.Initialize -> {
                // Initialize emits up to two states. The first is the account result. Only if the
                // inquiry was Right does a second follow: the settings result, whether that fetch
                // succeeded or not. A Left inquiry ends after one emission with no settings fetch.
                flowWithCallbacks(
                    onStart = {
                        accountBalanceNotificationScreenIdlingResource.increment()
                    },
                    uploadData = {
                        fetchAccountBalance(currentState)
                            .fold(
                                ifRight = { accountState ->
                                    emit(accountState)
                                    fetchNotificationState(accountState)
                                        .fold(
                                            ifRight = { updatedState ->
                                                emit(updatedState)
                                            },
                                            ifLeft = { updatedState ->
                                                emit(updatedState)
                                            },
                                        )
                                },
                                ifLeft = { accountState ->
                                    emit(accountState)
                                },
                            )
                    },
                    // Errors of each loaded state, and on first display the push check, reach the
                    // screen as effects.
                    onEachEmit = { loadedState ->
                        getSafetySettingData(loadedState, effects, action, this@AccountBalanceNotificationProcessor)
                    },
                    onCompletion = {
                        accountBalanceNotificationScreenIdlingResource.decrement()
                    },
                )
            }

            is SafetySettingAction.UpdateSafetySetting -> {
                // For toggle taps, mailEnable is true for any link class except Intro, including
                // null when the inquiry holds no value.
                val accountLinkClass = currentState.accountDataInquiry.getOrNull()?.accountLinkClass
                val mailEnable = accountLinkClass != AuthStep.Intro
                val notificationSettingList = currentState.notificationSettingsList
                val mailSetting =
                    notificationSettingList?.firstOrNull { it.notificationType == NotificationChannel2.MAIL }
                val pushSetting =
                    notificationSettingList?.firstOrNull { it.notificationType == NotificationChannel2.PUSH }
                // Both channels are always sent. Example: tapping MAIL on with stored PUSH true
                // gives [MAIL true, PUSH true]. Tapping APP off with no stored MAIL entry gives
                // [MAIL false, PUSH false].
                val updatedNotificationSettings =
                    listOf(
                        NotificationSettings(
                            NotificationChannel2.MAIL,
                            when {
                                // The stored value is isToggleOn, the state after the tap.
                                // Untouched channels fall back to the stored value, or false if
                                // missing.
                                action.toggleButtonType == ToggleButtonType.MAIL -> action.isToggleOn
                                else -> mailSetting?.notificationEnabled ?: false
                            },
                        ),
                        NotificationSettings(
                            NotificationChannel2.PUSH,
                            when {
                                // Every toggle type other than MAIL, including APP and NoType,
                                // writes isToggleOn to PUSH.
                                action.toggleButtonType != ToggleButtonType.MAIL -> action.isToggleOn
                                else -> pushSetting?.notificationEnabled ?: false
                            },
                        ),
                    )

                // The stored amount is resent unchanged, so a tap changes only the channels.
                val accountBalanceNotificationAmount =
                    currentState.safetySetting.getOrNull()?.balanceNotificationSettingAmount
                // With Intro, or with a null or empty stored amount, nothing is sent. The current
                // state is re-emitted as is, and the idling counter is not touched.
                if (mailEnable &&
                    accountBalanceNotificationAmount != null &&
                    accountBalanceNotificationAmount.isNotEmpty()
                ) {
                    // Taps show no transparent loading, and the push check is requested only for
                    // the APP toggle.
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
                val accountLinkClass = currentState.accountDataInquiry.getOrNull()?.accountLinkClass
                val mailEnable = accountLinkClass
                // For an amount update, an Intro link class emits a Success2 holding null without
                // calling the API.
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
                        currentState.safetySetting.getOrNull()?.balanceNotificationSettingAmount
                    val mailAddress = currentState.safetySetting.getOrNull()?.mailAddress
                    // If no channel is on, channels are chosen here. When isBlankOrZero returns
                    // true for the current amount, notifyChannelsForEmail(mailAddress) is used.
                    // Any other result, including null, uses defaultNotifyChannels(). Otherwise
                    // the current list is kept, or an empty list if there is none.
                    val notificationSettings = when {
                        noChannelEnabled(currentNotificationSetting) -> {
                            isBlankOrZero(balanceNotificationSettingAmount).let { isBlankOrZero ->
                                when {
                                    isBlankOrZero == true -> notifyChannelsForEmail(mailAddress)
                                    else -> defaultNotifyChannels()
                                }
                            }
                        }

                        else -> currentNotificationSetting
                            ?: emptyList()
                    }

                    // Unlike taps, the amount sent comes from the action, not from state. The
                    // screen also shows transparent loading, and the push check is always
                    // requested.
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
                // Load repeats only the settings fetch, with no account inquiry and no idling
                // counter. A non-Verify state therefore again yields a null setting. Both branches
                // copy just the two settings fields onto the current state.
                flowWithCallbacks(
                    uploadData = {
                        fetchNotificationState(currentState).fold(
                            ifRight = { updatedState ->
                                emit(
                                    currentState.copy(
                                        safetySetting = updatedState.safetySetting,
                                        notificationSettingsList = updatedState.notificationSettingsList,
                                    ),
                                )
                            },
                            ifLeft = { updatedState ->
                                emit(
                                    currentState.copy(
                                        safetySetting = updatedState.safetySetting,
                                        notificationSettingsList = updatedState.notificationSettingsList,
                                    ),
                                )
                            },
                        )
                    },
                    // A failed reload is reported with a dialog.
                    onEachEmit = { reloadedState ->
                        effects.reloadState(reloadedState, action)
                    },
                )
            }
        }
    }
}
