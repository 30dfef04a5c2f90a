/*
 * Fetches the authentication result after eKYC activation and emits it into the state.
 */
package app.ekyc.select2

import kotlinx.coroutines.flow.FlowCollector

/**
 * eKYC 활성화 수신 처리
 */
class ActivateEkycStep(
    private val state: SelectionState,
    private val repository: DocumentSelectionProcessor
) {
    suspend operator fun invoke(
        collector: FlowCollector<SelectionState>
    ) {
        // Only authResult changes; other fields come from the constructor state.
        val newAuthResult = repository.ekycRepository.getAuthenticationResult()
        collector.emit(state.copy(authResult = newAuthResult))
    }
}
