/*
 * Fetches a fresh token from the repository and emits it as the state's tokenId, resetting
 * processing status.
 */
package app.ekyc.select2

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * 3단계 인증토큰 조회
 */
class AcceptClickedStep3(
    private val repository: DocumentSelectionProcessor,
    private val state: SelectionState
) {
    suspend operator fun invoke(
        collector: FlowCollector<SelectionState>
    ) {
        // authResult is carried over from the constructor state, not from earlier emissions.
        val newTokenId = repository.ekycRepository.getTokenIdentification()
        collector.emit(
            state.copy(
                tokenId = newTokenId,
                authProcessingStatus = Resource.Empty,
            )
        )
    }
}
