/*
 * Ends the accept flow by sending DismissPopup; it emits no state.
 */
package app.ekyc.select2

import app.ekyc.select2.ScreenEffect.*

import ui.core.ActionFlow

/**
 * 5단계 종료
 */
class AcceptClickedStep5(
    private val sideEffects: ActionFlow<ScreenEffect>
) {
    suspend operator fun invoke() {
        sideEffects.send(DismissPopup)
    }
}
