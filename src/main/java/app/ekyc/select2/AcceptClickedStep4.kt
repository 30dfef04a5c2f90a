/*
 * Routes the token result: success goes to Sub1 to start eKYC, failure to Sub2 for an error
 * dialog.
 */
package app.ekyc.select2

import ui.core.ActionFlow
import app.auth.state.foldResourceAsync

/**
 * 4단계 인증토큰 획득 결과 처리
 */
class AcceptClickedStep4(
    private val state2: SelectionState,
    private val sideEffects: ActionFlow<ScreenEffect>
) {

    suspend operator fun invoke(
        state: SelectionState
    ) {
        // If tokenId is null the safe call skips both handlers and nothing is sent.
        state.tokenId?.foldResourceAsync(
            onSuccess = AcceptClickedStep4Sub1(
                state = state,
                state2 = state2,
                sideEffects = sideEffects
            )::invoke,
            onFailure = AcceptClickedStep4Sub2(
                sideEffects = sideEffects
            )::invoke
        )
    }
}
