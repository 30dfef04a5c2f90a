package torvetro

import app.auth.state.flowWithCallbacks
import repository.BillingGateway
import repository.OrderSession
import ui.core.ActionFlow
import kotlinx.coroutines.flow.Flow

/**
 * 플로우 화면의 사이드 이펙트(데이터 요청 등) 처리자
 *
 * - 이벤트를 입력 받아 필요한 사이드 이펙트 수행
 * - 필요 시 상태 변경을 위한 `action` 전달
 * - 결과에 따른 추가 동작 결정 및 수행
 */
class TorveTroStateProcessor(
    val repository: BillingGateway,
    val useCase: OrderSession,
) : TorveTroProcessor {
    /**
     * Each event maps to one flow of loading, block and catch steps; actionFlow is handed only to
     * the steps that send actions.
     */
    override suspend fun process(
        state: TorveTroState,
        actionFlow: ActionFlow<TorveTroAction>,
        event: TorveTroEvent,
    ): Flow<TorveTroState> {
        // The when has no else branch, so adding a new event type fails compilation until it is
        // handled here.
        return when (event) {
            is TorveTroEvent.LoadScreenEvent -> flowWithCallbacks(
                onStart = { emitLoadScreenLoading(state) },
                uploadData = { emitLoadScreenFetch(state, this@TorveTroStateProcessor) },
                onEachEmit = { emitLoadScreenError(it, actionFlow, event) },
            )
            is TorveTroEvent.NextButtonTappedEvent -> flowWithCallbacks(
                onStart = { emitNextButtonLoading(state) },
                uploadData = { emitNextButtonSubmit(state, this@TorveTroStateProcessor) },
                onEachEmit = { NextButtonCoroutine(actionFlow, this@TorveTroStateProcessor, event).run(it) },
            )
        }
    }
}
