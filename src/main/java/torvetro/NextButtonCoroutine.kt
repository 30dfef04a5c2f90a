/*
 * Turns a state's confirmation status into one action sent on the shared action flow; the
 * processor runs this for each state emitted after a next-button tap.
 */
package torvetro

import app.auth.state.LoginScreen
import app.auth.state.foldResourceAsync
import ui.core.ActionFlow

/** 확인 상태에 따라 다음 화면으로 이동하거나 오류 다이얼로그를 표시 */
internal class NextButtonCoroutine(
    private val stateHolder: ActionFlow<TorveTroAction>,
    private val processor: TorveTroStateProcessor,
    private val nextAction: TorveTroEvent.NextButtonTappedEvent,
) {
    suspend fun run(state: TorveTroState) {
        // Success loads the cart before resolving the screen; failure sends the error together
        // with the tapped event.
        state.torveTroConfirmationStatus.foldResourceAsync(
            onSuccess = {
                val screen = LoginScreen.resolveLoginScreen(
                    LoginScreen.SW_TRANSFER,
                    processor.useCase.loadCart(),
                )
                stateHolder.send(TorveTroAction.StartScreen(screen))
            },
            onFailure = {
                stateHolder.send(TorveTroAction.ShowDialog(it, nextAction))
            },
        )
    }
}
