/*
 * Turns each notification-permission action into a state flow plus navigation effects, using the
 * transfer manager and the session store. Receiving push IDs emits a state holding both IDs,
 * starts a transfer if both are present, then sends StartScreen. Denying, or lacking a push ID,
 * resumes the transfer manager and sends StartScreen. Agreeing resumes the manager, hands the
 * action's callbacks to observeProgress and produces no state.
 */
package app.ui.notification

import app.auth.state.StartupScreen
import app.auth.state.flowWithCallbacks
import repository.SessionStore
import repository.TransferManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class NotificationPermissionStateProcessor(

    private val permissionRepository: TransferManager,

    private val notificationRepository: SessionStore,

) : NotificationPermissionProcessor {

    override suspend fun process(
        state: NotificationPermissionState,
        effects: Channel<NotificationPermissionEffect>,
        action: NotificationPermissionAction,
    ): Flow<NotificationPermissionState> = when (action) {

        is NotificationPermissionAction.OnReceivedPushId -> flowWithCallbacks(
            uploadData = {
                val newState = state.copy(
                    pushId = action.pushId,
                    cardSelfPushId = action.cardSelfPushId,
                )

                // Emits the state carrying both IDs before onEachEmit runs the transfer and
                // navigation.
                emit(newState)
            },
            onEachEmit = { newState ->
                if (newState.pushId.isNotEmpty() && newState.cardSelfPushId.isNotEmpty()) {

                    // The transfer starts only when both IDs are non-empty; for example, pushId
                    // "a" with cardSelfPushId "" skips it, yet StartScreen is still sent below.
                    permissionRepository.startTransfer(
                        newState.pushId,
                        newState.cardSelfPushId,
                    )
                }

                effects.send(
                    NotificationPermissionEffect.StartScreen(
                        screenType = StartupScreen.resolveStartupScreen(
                            StartupScreen.NOTIFICATION_PERMISSION,
                            notificationRepository.loadSession(),
                        ),
                    ),
                )
            },
        )

        is NotificationPermissionAction.NotReceivedPushId -> flowWithCallbacks(
            uploadData = { effects.denyButtonTappedOrNoPushId() },
        )

        is NotificationPermissionAction.DenyButtonTapped -> flowWithCallbacks(
            uploadData = { effects.denyButtonTappedOrNoPushId() },
        )

        is NotificationPermissionAction.AgreeButtonTapped -> {
            permissionRepository.resume()
            permissionRepository.observeProgress(
                null,
                action.onSuccess,
                { action.onFailure() },
            )
            // Emits no state, so the state is left unchanged for this action.
            emptyFlow()
        }
    }

    // Resumes the transfer manager, then sends the resolved startup screen
    private suspend fun Channel<NotificationPermissionEffect>.denyButtonTappedOrNoPushId() {
        // Shared by DenyButtonTapped and NotReceivedPushId, so both paths navigate the same way
        // and neither starts a transfer.
        permissionRepository.resume()
        // resolveStartupScreen gets NOTIFICATION_PERMISSION plus the session loaded at send time,
        // matching the OnReceivedPushId path.
        send(
            NotificationPermissionEffect.StartScreen(
                screenType = StartupScreen.resolveStartupScreen(
                    StartupScreen.NOTIFICATION_PERMISSION,
                    notificationRepository.loadSession(),
                ),
            ),
        )
    }
}
