/*
 * Turns a finished basic info load into a one-off effect on the channel. run reads
 * cardInquiryAuthMethod from the current state, and only a LoadResult.Failure reaches the
 * collector, so any other result sends nothing. The collector then picks between a navigation
 * effect and an error dialog by the error's type.
 */
package app.cardinfo.state

import app.auth.state.AuthRequirement
import app.auth.state.LoadResult
import app.auth.state.ServiceError
import app.model.EditableOrder
import app.model.ServiceMenuType
import app.session.AuthSessionChecks
import kotlinx.coroutines.channels.Channel

internal class ShowBasicInfoResultLambda(
    private val actionFlow: Channel<CardInfoEffect>,
    private val state: CardInfoContract.State,
    private val handler: CardInfoEvent
) {
    suspend fun run(current: CardInfoContract.State) {
        val result = current.cardInquiryAuthMethod
        if (result is LoadResult.Failure<EditableOrder, ServiceError>)
            ShowBasicInfoResultCollector(actionFlow, state, handler)
                .collect(result.error)
    }

    internal class ShowBasicInfoResultCollector(
        private val actionFlow: Channel<CardInfoEffect>,
        private val state: CardInfoContract.State,
        private val handler: CardInfoEvent
    ) {
        suspend fun collect(error: ServiceError) {
            // Both auth requirement cases navigate, carrying whether FIDO is available for the
            // loginAuth in the constructor's state rather than in current. Every other error shows
            // a dialog holding the handler event.
            when (error) {
                is AuthRequirement.AdditionalAuthRequired,
                is AuthRequirement.AuthMethodSettingRequired ->
                    actionFlow.send(
                        CardInfoEffect.Navigation(
                            e = error,
                            isFIDOAvailable = AuthSessionChecks
                                .isAvailable(state.loginAuth, ServiceMenuType.API_SPAP_SECURITY_QRCODE)
                        )
                    )
                else -> actionFlow.send(
                    CardInfoEffect.ShowErrorDialog(error, handler)
                )
            }
        }

    }

}
