/*
 * Sends a passcode-reset effect first, then emits a copy of the view state from construction whose
 * apiState is Resource.Empty, with its other fields left as they are.
 */
package app.cydenix

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import app.auth.state.Resource

class PostAddAuthSetting(
    private val emitter: Channel<CydeNixEffect>,
    private val viewState: CydeNixState
) {
    suspend operator fun invoke(scope: FlowCollector<CydeNixState>) {
        emitter.send(CydeNixEffect.ResetPasscodeEffect)

        // APIの呼び出し状態をリセットする
        val state = viewState.copy(apiState = Resource.Empty)
        scope.emit(state)
    }
}
