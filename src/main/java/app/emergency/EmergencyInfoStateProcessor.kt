/*
 * Handles the emergency notice screen's two events. Each event becomes a flow built by
 * flowWithCallbacks, with a producer that emits states and a callback, run for each emitted state,
 * that sends effects on actionFlow. Loading is delegated to handleLoadScreenCoroutine with this
 * processor, whose infoRepository is internal so it can be reached there. getEmergencyInfo gives
 * Right only on Resource.Success and Left otherwise. Both sides carry the result mapped to the
 * notice list.
 */
package app.emergency

import app.auth.state.Resource
import app.auth.state.StartupScreen
import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsync
import arrow.core.Either
import kotlinx.coroutines.channels.Channel
import repository.BillingGateway
import repository.SessionStore

/**
 * LoadScreen shows the given notices or, before login, fetches them; OK marks them read and moves
 * on to the next start-up screen.
 */
class EmergencyInfoStateProcessor(
    internal val infoRepository: BillingGateway,
    private val sessionRepository: SessionStore,
) : EmergencyInfoContract {

    /**
     * On LoadScreen, every emitted state goes to showErrorCoroutine together with the event. On
     * Idle, two steps run in order on the same collector: the OK click, then the read update. Each
     * emitted state's updateReadInformation is folded. Success resolves the next start-up screen
     * from EMERGENCY_INFORMATION and the session loaded at that moment, then sends StartScreen.
     * Failure sends ShowDialog with the error and the event.
     */
    override suspend fun process(
        state: State,
        actionFlow: Channel<EmergencyEffect>,
        event: EmergencyEvent,
    ) = when (event) {
        is EmergencyEvent.LoadScreen -> flowWithCallbacks(
            uploadData = { handleLoadScreenCoroutine(this, event, state, this@EmergencyInfoStateProcessor) },
            onEachEmit = { loaded -> actionFlow.showErrorCoroutine(loaded, event) },
        )
        is EmergencyEvent.Idle -> flowWithCallbacks(
            uploadData = {
                handleOkClickCoroutine(this, state)
                handleOkClickUpdateCoroutine(this, state, this@EmergencyInfoStateProcessor)
            },
            onEachEmit = { updated ->
                updated.updateReadInformation.foldResourceAsync(
                    onSuccess = {
                        actionFlow.send(
                            EmergencyEffect.StartScreen(
                                StartupScreen.resolveStartupScreen(
                                    StartupScreen.EMERGENCY_INFORMATION,
                                    sessionRepository.loadSession(),
                                ),
                            ),
                        )
                    },
                    onFailure = { actionFlow.send(EmergencyEffect.ShowDialog(it, event)) },
                )
            },
        )
    }

    /**
     * Success continues with the fetched notices; anything else stops with the result stored.
     */
    suspend fun getEmergencyInfo(state: State): Either<State, State> =
        when (val result = infoRepository.getEmergencyInfo()) {
            is Resource.Success -> Either.Right(state.copy(emergencyInfo = result.map { it.emergencyList }))
            else -> Either.Left(state.copy(emergencyInfo = result.map { it.emergencyList }))
        }
}
