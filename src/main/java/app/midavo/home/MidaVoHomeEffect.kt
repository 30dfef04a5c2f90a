/*
 * One-off effects the home store emits: an error dialog tied to the event whose handling failed,
 * and requests to show overdraft or payment details at a target index.
 */
package app.midavo.home

import app.auth.state.ServiceError

sealed class MidaVoHomeEffect {
    data class ShowErrorDialog(
        val appError: ServiceError,
        val sourceEvent: MidaVoHomeEvent,
    ) : MidaVoHomeEffect() {
        /**
         * Lets callers build the dialog using serviceError and triggerEvent as argument names.
         */
        companion object {
            /**
             * The dialog for [serviceError], raised while handling [triggerEvent].
             */
            operator fun invoke(serviceError: ServiceError, triggerEvent: MidaVoHomeEvent) =
                ShowErrorDialog(appError = serviceError, sourceEvent = triggerEvent)
        }
    }

    data class ShouldShowOverdraftDetailsView(
        val targetIndex: Int,
    ) : MidaVoHomeEffect()

    data class ShouldShowPaymentDetailsView(
        val targetIndex: Int,
    ) : MidaVoHomeEffect()
}
