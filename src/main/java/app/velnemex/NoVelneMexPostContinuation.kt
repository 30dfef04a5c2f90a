/*
 * Turns the finished API result held in the state into a one-shot effect for the VelneMex screen.
 * The intent that triggered the call is attached to the error effect, so it stays with the dialog.
 */
package app.velnemex

import app.auth.state.foldResourceAsync
import app.auth.state.mapNotNull
import kotlinx.coroutines.channels.Channel

/**
 * apiState の結果に応じて、成功時は [VelneMexEffect.DismissEffect] を、
 * 失敗時はエラーダイアログ表示のエフェクトを送る。
 */
suspend fun handleNoVelneMexPost(
    state: VelneMexState,
    effects: Channel<VelneMexEffect>,
    event: VelneMexIntent,
) {
    // Both branches call send, which suspends, so these callbacks run as suspending lambdas.
    state.apiState.mapNotNull().foldResourceAsync(
        onSuccess = { effects.send(VelneMexEffect.DismissEffect) },
        onFailure = { appError ->
            effects.send(
                VelneMexEffect.ShowErrorDialog(
                    appError = appError,
                    sourceEvent = event,
                ),
            )
        },
    )
}
