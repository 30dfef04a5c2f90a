package sqrc.scan.logic

import app.auth.state.LoginScreen
import app.model.AuthResult
import app.model.PinOperation
import kotlinx.coroutines.channels.Channel

internal class PostSqrcAuthRouter(
    private val effectChannel: Channel<OverlayLayoutEvent>,
    private val processor: SqrcScanProcessor,
    private val scanState: ScanState,
) {
    /**
     * Each auth outcome sends at most one effect; LoadCartFailed, PinSetCancelled and unmatched
     * screens send nothing.
     */
    suspend operator fun invoke(result: AuthResult) {
        when (result) {
            AuthResult.NonAuthCard -> {
                // Point the relay page at the configured domain
                val url = "https://member.example/iss-pc/member/personalauth/sqrc_relay/personalAuthSqrcRelay.html"
                    .replace("member.example", processor.appConfig.resolveSiteDomain())
                effectChannel.send(OverlayLayoutEvent.OpenUrl(url))
            }
            AuthResult.PinSet -> {
                effectChannel.send(OverlayLayoutEvent.ShowPinOperation(PinOperation.SET))
            }
            // Both outcomes continue to login, so the cart is loaded first and passed in to pick
            // the SQRC login screen.
            AuthResult.AuthSuccess, AuthResult.PinSetNeedBio -> {
                val cartResult = processor.sqrcApi.loadCart()
                val screen = LoginScreen.resolveLoginScreen(LoginScreen.SQRC, cartResult)
                effectChannel.send(OverlayLayoutEvent.ScreenResolved(screen))
            }
            AuthResult.NoBioSetting -> {
                // Without bio setup, the next step depends on which screen opened the scan; other
                // screen types do nothing.
                when (scanState.fromScreenType) {
                    ScreenType.CHANGE_PIN -> {
                        effectChannel.send(OverlayLayoutEvent.ShowPinOperation(PinOperation.CHANGE))
                    }
                    ScreenType.PIN_AUTH -> {
                        effectChannel.send(OverlayLayoutEvent.ShowPinOperation(PinOperation.SET))
                    }
                    ScreenType.BIOMETRICS_AUTH -> {
                        // On the biometrics screen, the state flag decides whether biometrics are
                        // reported as enabled or disabled.
                        val hasBiometrics = scanState.canUseBiometrics
                        if (hasBiometrics) {
                            effectChannel.send(OverlayLayoutEvent.BiometricsEnabled)
                        } else {
                            effectChannel.send(OverlayLayoutEvent.BiometricsDisabled)
                        }
                    }
                    else -> {}
                }
            }
            AuthResult.LoadCartFailed,
            AuthResult.PinSetCancelled -> {}
        }
    }
}
