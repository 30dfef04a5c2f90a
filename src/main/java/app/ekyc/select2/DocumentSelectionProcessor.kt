/*
 * Maps each EkycEvent to a Flow of SelectionState, handing most events to handler objects that
 * emit states into the flow's collector or send one-off ScreenEffects on the shared channel. Every
 * handler works from the state snapshot passed into process. ResetDocument is handled inline. It
 * builds a fresh state with every field null except the third, which keeps authProcessingStatus
 * unless clearIndicator is set.
 */
package app.ekyc.select2

import app.ekyc.select2.EkycEvent.*

import app.auth.state.stateFlow
import repository.OrderSession
import repository.ReportSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * Both constructor properties are public, so the handlers that receive this instance can reach
 * them.
 */
class DocumentSelectionProcessor(
    val ekycRepository: ReportSource,
    val ekycUseCase: OrderSession
) : EkycFlowContract {

    /**
     * The when has no else branch. If EkycEvent is sealed, every new subtype needs a branch here.
     */
    override suspend fun process(
        state: SelectionState,
        effects: Channel<ScreenEffect>,
        event: EkycEvent
    ): Flow<SelectionState> = when (event) {
        is SelectDocument -> {
            // This flow emits once. Only selectedDocument changes, and every other field keeps its
            // value.
            flowOf(state.copy(selectedDocument = event.documentType))
        }
        is AcceptButtonClicked -> {
            // The accept pipeline, with its start and completion hooks, runs only when a camera is
            // available. Otherwise a plain flow lets the unavailable handler emit or send effects
            // itself.
            if (event.isCameraAvailable) stateFlow(
                onStart = { DocumentAcceptHandler.handleAcceptStart(state) },
                block = { DocumentAcceptHandler.handleAccept(this, this@DocumentSelectionProcessor, state) },
                onComplete = { DocumentAcceptHandler.handleAcceptComplete(state, it, effects) }
            )
            else flow { DocumentAcceptHandler.handleCameraUnavailable(this, effects) }
        }
        is BackPressed -> stateFlow(
            block = { TermsOfUseResultHandler.handleOnReceiveTermsOfUseResult(state, effects) }
        )
        is OnReceiveDocumentVerify -> stateFlow(
            block = { DocumentVerifyHandler.handleOnReceiveDocumentVerify(this, event, state, effects) }
        )
        is OnReceiveFaceVerify -> stateFlow(
            block = { EkycFaceVerifyHandler.handleOnReceiveFaceVerify(effects, event) }
        )
        is CloseTapped -> stateFlow(
            block = { EkycActivateRequestHandler.handleEkycActivateRequest(this, state, this@DocumentSelectionProcessor) },
            // Reacts to the activation result held by the last emitted state
            onComplete = { latest -> EkycActivateHandler.handleOnReceiveEkycActivate(latest, effects) }
        )
        is RetryTapped -> flow {
            // This flow never emits a state. It only sends the success screen effect, which is
            // resolved from the order session.
            EkycSuccessHandler.handleOnReceiveEkycSuccess(effects, ekycUseCase)
        }
        is OnReceiveEkycError -> flow {
            // The flow's own collector is passed so that the handler can emit the failure state
            // into this flow.
            EkycErrorHandler.handleOnReceiveEkycError(state, event, effects, this)
        }
        is ResetDocument -> flowOf(
            SelectionState(
                null,
                null,
                if (event.clearIndicator) null else state.authProcessingStatus,
                null
            )
        )
    }
}
