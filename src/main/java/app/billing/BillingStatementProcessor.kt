/*
 * Turns each billing statement event into a flow of new states plus one-off effects. Refresh
 * copies the gateway's trial flag into the push toggle. UpdatePushNotification saves the requested
 * setting, then flips or keeps the toggle. Each path increments the idling resource on start and
 * decrements it on completion, so UI tests can wait while work runs.
 */
package app.billing

import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsync
import repository.BillingGateway
import androidx.test.espresso.idling.CountingIdlingResource
import app.model.AlertType
import app.notification.NotificationChecker
import app.notification.NotificationType
import ui.core.ActionFlow
import ui.core.ProcessResult

/**
 * The gateway supplies the trial flag and saves settings; the checker reports whether billing
 * statement notifications are enabled.
 */
class BillingStatementProcessor(
    private val pushNotificationRepository: BillingGateway,
    private val featureToggle: NotificationChecker,
    private val billingStatementScreenIdlingResource: CountingIdlingResource,
) : BillingStatementStore {

    /**
     * Every emitted state is a copy of the state passed in, so results build on this snapshot
     * rather than on states emitted earlier in the same flow.
     */
    override suspend fun process(state: BillingStatementState, effects: ActionFlow<BillingStatementEffect>, event: BillingStatementEvent): ProcessResult<BillingStatementState> {

        // When an update fails, the snapshot flag is kept and loading is cleared. ShowErrorDialog
        // then carries the error, the triggering event and that flag.
        return when (event) {

            is BillingStatementEvent.Refresh -> flowWithCallbacks(
                onStart = { billingStatementScreenIdlingResource.increment() },
                uploadData = {
                    emit(
                        state.copy(
                            isEnablePushNotification = pushNotificationRepository.isTrialActive(),
                        )
                    )
                    val isFeatureEnabled = featureToggle.isNotificationEnabled(NotificationType.BILLING_STATEMENT)
                    if (pushNotificationRepository.isTrialActive() && !isFeatureEnabled) {
                        // Sent only when the trial is active and billing statement notifications
                        // are disabled; isTrialActive is queried again here rather than reusing
                        // the emitted value.
                        effects.send(
                            BillingStatementEffect.Dismiss
                        )
                    }
                },
                onCompletion = { billingStatementScreenIdlingResource.decrement() }
            )

            is BillingStatementEvent.UpdatePushNotification -> flowWithCallbacks(
                onStart = {
                    billingStatementScreenIdlingResource.increment()
                    emit(
                        state.copy(isTransparentLoading = true)
                    )
                },
                uploadData = {
                    val result = pushNotificationRepository.updatePushNotificationSettings(
                        event.isEnablePushNotification,
                        AlertType.DETAILS_CONFIRM,
                    )
                    result.foldResourceAsync(
                        onSuccess = {
                            emit(
                                state.copy(
                                    isEnablePushNotification = !state.isEnablePushNotification,
                                    isTransparentLoading = false,
                                )
                            )
                            val isFeatureEnabled = featureToggle.isNotificationEnabled(NotificationType.BILLING_STATEMENT)
                            if (!state.isEnablePushNotification && !isFeatureEnabled) {
                                // On success the toggle becomes the inverse of the snapshot, not
                                // the event value, so true becomes false. Dismiss is checked
                                // against the pre-update flag, so it fires only when that flag was
                                // false and notifications are disabled.
                                effects.send(
                                    BillingStatementEffect.Dismiss
                                )
                            }
                        },
                        onFailure = {
                            emit(
                                state.copy(
                                    isEnablePushNotification = state.isEnablePushNotification,
                                    isTransparentLoading = false,
                                )
                            )
                            effects.send(
                                BillingStatementEffect.ShowErrorDialog(
                                    appError = it,
                                    sourceEvent = event,
                                    toggleStatus = state.isEnablePushNotification
                                )
                            )
                        }
                    )
                },
                onCompletion = { billingStatementScreenIdlingResource.decrement() }
            )
        }
    }
}
