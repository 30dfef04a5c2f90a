/*
 * Handles a tap on the pay service entry: checks suggestion data, then card service status,
 * summary and auth method, sends a navigation effect and finally emits a copy of the processor
 * state.
 */
package debit.home

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import app.auth.state.data
import app.model.AuthMethod3
import app.model.ServiceStatus2
import app.navigation.ScreenRoute

class DorleRixTappedContinuation(
    private val processor: DebitUserHomeStateProcessor,
    private val eventChannel: Channel<HomeEffect>
) {
    suspend operator fun FlowCollector<HomeState>.invoke() {
        // Stop when the pay service usage is explicitly disabled
        processor.debitRepository.getSuggestionsList().let { data ->
            if (data.dorleRixServiceData?.serviceUsageEnableSign == false) {
                // Only an explicit false ends here, skipping the status checks and the final emit;
                // null data or a null sign continues.
                return
            }
        }

        processor.cardRepository.loadAlerts().mapAsync { status ->
            when (status) {
                // Only this status reaches the summary and auth-method checks; every other status
                // goes to the introduction screen.
                ServiceStatus2.SERVICE_AVAILABLE -> {
                    val summary = processor.cardRepository.getSummary()
                    if (!summary.data.isNullOrEmpty()) {
                        eventChannel.send(HomeEffect.Navigation(ScreenRoute.PAY_24HOUR_LOCKED_SCREEN))
                        // A non-empty summary wins: the locked screen is shown and the auth-method
                        // lookup is skipped.
                        return@mapAsync
                    }

                    val shipments = processor.cardRepository.loadShipments()
                    // Other values, null included, send no effect.
                    when (shipments.data) {
                        AuthMethod3.PASSCODE -> eventChannel.send(HomeEffect.Navigation(ScreenRoute.PAY_PASSCODE_SCREEN))
                        AuthMethod3.BIOMETRICS -> eventChannel.send(HomeEffect.Navigation(ScreenRoute.PAY_BIOMETRIC_SCREEN))
                        AuthMethod3.NO_ADD_AUTH -> eventChannel.send(HomeEffect.Navigation(ScreenRoute.QR_CODE_SCREEN))
                        else -> Unit
                    }
                }
                else -> eventChannel.send(HomeEffect.Navigation(ScreenRoute.INTRODUCTION_SCREEN))
            }
        }

        emit(processor.state.copy())
    }
}
