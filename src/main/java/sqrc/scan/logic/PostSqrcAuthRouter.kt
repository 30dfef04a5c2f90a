/*
 * Maps a successful SQRC auth outcome to the next navigation effect and sends it through the
 * caller's effect channel. The branch depends on the result and, for extra auth, on the screen the
 * scan started from.
 */
package sqrc.scan.logic

import sqrc.scan.logic.ScanEffect
import app.auth.state.LoginScreen
import app.model.AuthResult
import app.model.PinOperation
import app.model.ScreenId
import kotlinx.coroutines.channels.Channel

internal class PostSqrcAuthRouter(
    private val effectChannel: Channel<ScanEffect>,
    private val processor: SqrcScanProcessor,
    private val scanState: ScanState,
) {
    /**
     * Each auth outcome sends at most one effect; RESULT_UNKNOWN and unmatched
     * screens send nothing.
     */
    suspend operator fun invoke(result: AuthResult) {
        when (result) {
            // For example, if resolveMyjDomain returns x.test, the relay URL's host becomes x.test
            // and the path stays fixed.
            AuthResult.RESULT_REGISTER -> {
                // Point the relay page at the configured domain
                val url = "https://member.example/iss-pc/member/personalauth/sqrc_relay/personalAuthSqrcRelay.html"
                    .replace("member.example", processor.appConfig.resolveMyjDomain())
                effectChannel.send(ScanEffect.OpenUrl(url))
            }
            AuthResult.RESULT_NO_PASSCODE -> {
                effectChannel.send(ScanEffect.ShowPinOperation(PinOperation.SET))
            }
            AuthResult.RESULT_PASSCODE, AuthResult.RESULT_FIRST_AUTH -> {
                // The cart loads first and suspends this call, and its result decides which login
                // screen follows an SQRC login.
                val cartResult = processor.sqrcApi.loadCart()
                val screen = LoginScreen.resolveLoginScreen(LoginScreen.SQRC, cartResult)
                effectChannel.send(ScanEffect.ScreenResolved(screen))
            }
            AuthResult.RESULT_EXTRA_AUTH -> {
                // Extra auth branches on the originating screen: passcode change asks for a
                // change, passcode forgot asks for a new passcode, and second login picks a
                // biometrics effect from the flag.
                when (scanState.fromScreenType) {
                    ScreenId.PASSCODE_CHANGE -> {
                        effectChannel.send(ScanEffect.ShowPinOperation(PinOperation.CHANGE))
                    }
                    ScreenId.PASSCODE_FORGOT -> {
                        effectChannel.send(ScanEffect.ShowPinOperation(PinOperation.SET))
                    }
                    ScreenId.SECOND_LOGIN -> {
                        val hasBiometrics = scanState.canUseBiometrics
                        if (hasBiometrics) {
                            effectChannel.send(ScanEffect.BiometricsEnabled)
                        } else {
                            effectChannel.send(ScanEffect.BiometricsDisabled)
                        }
                    }
                    else -> {}
                }
            }
            AuthResult.RESULT_UNKNOWN -> {}
        }
    }
}
