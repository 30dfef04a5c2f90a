/*
 * Turns a failed token request into a ShowOneDayErrorDialog effect carrying the ServiceError
 * unchanged.
 */
package app.ekyc.select2

import app.ekyc.select2.ScreenEffect.*

import app.auth.state.ServiceError
import ui.core.ActionFlow

/**
 * 4-2 단계 인증토큰 획득 실패
 */
class AcceptClickedStep4Sub2(
    private val sideEffects: ActionFlow<ScreenEffect>
) {
    suspend operator fun invoke(value: ServiceError) {
        sideEffects.send(
            ShowOneDayErrorDialog(
                value
            )
        )
    }
}
