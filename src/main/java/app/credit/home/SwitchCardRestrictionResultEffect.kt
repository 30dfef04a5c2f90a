/*
 * Reacts to a home state after a card restriction switch. Only a Failure in updateSafetySetting
 * sends ShowErrorDialog, which carries the error and the original event.
 */
package app.credit.home

import app.auth.state.Resource
import kotlinx.coroutines.channels.Channel

class SwitchCardRestrictionResultEffect(
    private val actionFlow: Channel<CreditHomeAction>,
    private val event: CreditHomeEvent.SwitchCardRestriction
) {
    suspend operator fun invoke(state: CreditHomeState) {
        when (state.updateSafetySetting) {
            is Resource.Failure -> {
                actionFlow.send(CreditHomeAction.ShowErrorDialog(state.updateSafetySetting.error, event))
            }
            else -> Unit
        }
    }
}
