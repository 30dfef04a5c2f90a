/*
 * Turns each Action into a Flow of State values and sends one-shot Effects on the given channel.
 * Both branches run their work through flowWithCallbacks. Each marks the Espresso idling resource
 * busy in onStart and releases it in onCompletion, so tests wait while a request is in flight. The
 * repository supplies eligibility and the settings update. The OVERDUE_CONFIRMATION notification
 * flag decides whether the screen closes afterwards.
 */
package elredor

import repository.BillingGateway
import androidx.test.espresso.idling.CountingIdlingResource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import app.model.AlertType
import app.notification.NotificationChecker
import app.notification.NotificationType
import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsync

/**
 * Keeps no mutable fields; each result is built from the incoming State and the answers of the
 * repository and the flag check.
 */
class ElreDorProcessor(
    private val notificationRepository: BillingGateway,
    private val featureFlags: NotificationChecker,
    private val elreDorScreenIdlingResource: CountingIdlingResource,
) : Processor {

    /**
     * RequestPushNotification calls cancelPlan and then emits isEligible() as the toggle value,
     * leaving the loading flag unchanged. It sends Close only when the user is eligible and the
     * confirmation flag is off. UpdatePushNotification first emits the current value with loading
     * set to true. On success it emits the inverse of the prior state with loading false, so a
     * prior true gives false, and it closes if the prior value was false and the flag is off. On
     * failure it restores the prior value and sends ShowDialog with the error, the event and that
     * prior value.
     */
    override suspend fun process(
        state: State,
        effects: Channel<Effect>,
        event: Action,
    ): Flow<State> =
        when (event) {
            is Action.RequestPushNotification -> flowWithCallbacks(
                onStart = { elreDorScreenIdlingResource.increment() },
                uploadData = {
                    notificationRepository.cancelPlan()
                    emit(State(notificationRepository.isEligible(), state.isTransparentLoading))
                    val isOverdueConfirmation =
                        featureFlags.isNotificationEnabled(NotificationType.OVERDUE_CONFIRMATION)

                    if (notificationRepository.isEligible() && !isOverdueConfirmation)
                        effects.send(Effect.Close)
                },
                onCompletion = { elreDorScreenIdlingResource.decrement() },
            )

            is Action.UpdatePushNotification -> flowWithCallbacks(
                onStart = {
                    elreDorScreenIdlingResource.increment()
                    emit(State(state.pushNotificationEnabled, true))
                },
                uploadData = {
                    notificationRepository
                        .updatePushNotificationSettings(
                            event.pushNotificationEnabled,
                            AlertType.OVERDUE,
                        )
                        .foldResourceAsync(
                            onSuccess = {
                                emit(State(!state.pushNotificationEnabled, false))
                                val isOverdueConfirmation =
                                    featureFlags.isNotificationEnabled(NotificationType.OVERDUE_CONFIRMATION)
                                if (state.pushNotificationEnabled.not() && isOverdueConfirmation.not())
                                    effects.send(Effect.Close)
                            },
                            onFailure = {
                                emit(State(state.pushNotificationEnabled, false))
                                effects.send(
                                    Effect.ShowDialog(
                                        appError = it,
                                        sourceEvent = event,
                                        toggleStatus = state.pushNotificationEnabled
                                    )
                                )
                            }
                        )
                },
                onCompletion = { elreDorScreenIdlingResource.decrement() },
            )
        }
}
