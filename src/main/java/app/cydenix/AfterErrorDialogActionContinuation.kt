/*
 * Ends the error-dialog flow by queuing one back-navigation effect; send suspends while the
 * channel is full.
 */
package app.cydenix

import kotlinx.coroutines.channels.Channel

/**
 * エラーダイアログのボタンタップ後に [CydeNixEffect.NavigateBackEffect] を送る。
 */
suspend fun afterErrorDialogAction(effects: Channel<CydeNixEffect>) {
    effects.send(CydeNixEffect.NavigateBackEffect)
}
