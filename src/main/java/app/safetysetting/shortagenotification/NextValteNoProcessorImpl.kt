/*
 * Turns each screen action into a flow of SafetySettingState built with flowWithCallbacks. On
 * initialization, the helper coroutines given this instance run the account inquiry and then the
 * notice setting. Each step returns an Either, so a Left stops the chain with the state reached so
 * far. A toggle builds the full MAIL and PUSH setting from the current list, sends it, and either
 * emits the saved result or sends an error effect on actionFlow. Dismissing the error dialog
 * reloads the setting through SafetySettingReloader.
 */
package app.safetysetting.shortagenotification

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
import arrow.core.Either
import jp.co.jaldevik.my.ui.safetysetting.nextpaymentshortagenotification.logic.NotificationChannel2 as ToggleButtonType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import repository.ChatClient
import androidx.test.espresso.idling.CountingIdlingResource

/**
 * Processes the next-payment shortage notice screen: loads the account inquiry and the notice
 * setting, changes the mail and app channels, and reloads the setting after an error dialog.
 */
class NextValteNoProcessorImpl(
    private val api: ChatClient,
    val settings: NotificationChecker,
    val idlingResource: CountingIdlingResource,
) : SafetySettingFeature {

    /**
     * Only a completed inquiry lets the chain go on to the notice setting.
     */
    suspend fun getAccountDataInquiry(state: SafetySettingState): Either<SafetySettingState, SafetySettingState> {
        // mapNotNull gives accountDataInquiry a non-null type. The state keeps the result whether
        // or not the inquiry is done.
        val accountResult = api.getAccountDataInquiry(UsageTimeSpan.GENERALLY).mapNotNull()
        val newState = state.copy(accountDataInquiry = accountResult)
        // Both branches carry newState, so a failed inquiry still shows its result; Left only
        // tells the chain to stop.
        return if (isAccountInquiryDone(accountResult)) Either.Right(newState) else Either.Left(newState)
    }

    /**
     * The setting is read only for a linked account; any other account gets an empty success.
     */
    suspend fun getSafetySetting(state: SafetySettingState): Either<SafetySettingState, SafetySettingState> {
        // When the link class is not Verify the API call is skipped. This includes a failed or
        // empty inquiry, where getOrNull gives null.
        if (state.accountDataInquiry.getOrNull()?.accountLinkClass != AuthStep.Verify) {
            // Success(null) means there is no setting to show, and notificationSettingsList keeps
            // its previous value.
            return Either.Right(state.copy(safetySetting = Resource.Success(null)))
        }
        val safetySetting = api.getSafetySetting(NoticeCategory.NEXT_PAYMENT_SHORTAGE)
        // The list is taken from getOrNull of this call's result, so it follows this call and not
        // the earlier list.
        val newState = state.copy(
            safetySetting = safetySetting,
            notificationSettingsList = safetySetting.getOrNull()?.notificationSettingList,
        )
        // Only Resource.Success lets the chain go on. Any other result ends it with newState.
        return if (safetySetting is Resource.Success) Either.Right(newState) else Either.Left(newState)
    }

    /**
     * Each action gets its own flow. Initialize and Update finish in LoadErrorHandler, while
     * Dismiss has no completion handler. Toggle example: with MAIL stored true and PUSH stored
     * false, turning APP on sends MAIL true and PUSH true, and turning MAIL off sends MAIL false
     * and PUSH false.
     */
    override suspend fun process(
        state: SafetySettingState,
        actionFlow: Channel<SafetySettingEffect>,
        event: SafetySettingAction,
    ): Flow<SafetySettingState> = when (event) {
        is SafetySettingAction.InitializeAction -> flowWithCallbacks(
            onStart = { SafetySettingDataCoroutine(this@NextValteNoProcessorImpl)() },
            uploadData = { SafetySettingDataFlowCoroutine(state, this@NextValteNoProcessorImpl)(this) },
            onEachEmit = SafetySettingLoader(actionFlow, event, this),
            onCompletion = { LoadErrorHandler(this@NextValteNoProcessorImpl)(this, it) },
        )

        is SafetySettingAction.UpdateSafetySettingAction -> flowWithCallbacks(
            onStart = { SafetySettingUpdater(this@NextValteNoProcessorImpl, state)(this) },
            uploadData = {
                val current = state.notificationSettingsList
                val mailEnabled = current?.firstOrNull { it.notificationType == NotificationChannel2.MAIL }?.notificationEnabled ?: false
                val pushEnabled = current?.firstOrNull { it.notificationType == NotificationChannel2.PUSH }?.notificationEnabled ?: false
                // The tapped channel takes the value after the tap; the other keeps its stored value.
                val notificationSettings = listOf(
                    NotificationSettings(
                        NotificationChannel2.MAIL,
                        if (event.toggleButtonType == ToggleButtonType.MAIL) event.isToggleOn else mailEnabled,
                    ),
                    NotificationSettings(
                        NotificationChannel2.PUSH,
                        if (event.toggleButtonType == ToggleButtonType.APP) event.isToggleOn else pushEnabled,
                    ),
                )
                api.updateSafetySetting(SettingsUpdate.AccountDataInquiry2(notificationSettings)).fold(
                    ifEmpty = {},
                    ifSuccess = {
                        emit(
                            state.copy(
                                safetySetting = Resource.Success(it),
                                notificationSettingsList = it?.notificationSettingList,
                                isTransparentLoading = false,
                            )
                        )
                        // Turning the app channel on while the OS blocks this notice asks the user
                        // to allow notifications.
                        if (event.toggleButtonType == ToggleButtonType.APP &&
                            it?.notificationSettingList?.let { list -> getPushNotificationEnabled(list) } == true &&
                            !settings.isNotificationEnabled(NotificationType.NEXT_PAYMENT_SHORTAGE)
                        ) {
                            // Sent only after the success state is emitted, and only when the tap
                            // was on APP, the saved list has push enabled, and the OS check for
                            // NEXT_PAYMENT_SHORTAGE is false.
                            actionFlow.send(SafetySettingEffect.NoOpEffect)
                        }
                    },
                    ifFailure = { appError ->
                        emit(state.copy(isTransparentLoading = false))
                        actionFlow.send(SafetySettingEffect.ShowErrorDialogEffect(appError, event, event.toggleButtonType))
                    },
                )
            },
            onCompletion = { LoadErrorHandler(this@NextValteNoProcessorImpl)(this, it) },
        )

        is SafetySettingAction.DismissAction -> flowWithCallbacks(
            uploadData = { SafetySettingReloader(state, this@NextValteNoProcessorImpl)(this) },
            onEachEmit = SafetySettingSubscriber(actionFlow, event),
        )
    }
}
