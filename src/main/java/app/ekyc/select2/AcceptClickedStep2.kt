/*
 * Clears the token and authentication progress before a new accept attempt, emitting one state
 * copy that keeps only the selected document.
 */
package app.ekyc.select2

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * 2단계 토큰 및 인증 상태 초기화
 */
class AcceptClickedStep2(
    private val state: SelectionState
) {
    suspend operator fun invoke(
        collector: FlowCollector<SelectionState>
    ) {
        collector.emit(
            state.copy(
                tokenId = Resource.Empty,
                authResult = Resource.Empty,
                authProcessingStatus = Resource.Empty,
            )
        )
    }
}
