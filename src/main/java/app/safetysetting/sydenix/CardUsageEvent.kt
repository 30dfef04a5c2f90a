/*
 * One-shot screen events: nothing, or a dialog carrying the error, the action that failed and the
 * toggle type involved.
 */
package app.safetysetting.sydenix

import app.auth.state.ServiceError
import jp.co.jaldevik.my.ui.safetysetting.sydenix.logic.SydeNixType

sealed class CardUsageEvent {

    object NoOp : CardUsageEvent()

    data class ShowDialog(
        val appError: ServiceError,
        val sourceEvent: CardUsageAction,
        val toggleButtonType: SydeNixType
    ) : CardUsageEvent()

}
