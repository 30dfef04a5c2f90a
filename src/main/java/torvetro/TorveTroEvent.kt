/*
 * Events the screen raises: the initial load and the next-button tap.
 */
package torvetro

import ui.core.AuthStoreEvent

sealed class TorveTroEvent : AuthStoreEvent {

    object LoadScreenEvent : TorveTroEvent()

    // 「次へ」ボタン押下時イベント
    object NextButtonTappedEvent : TorveTroEvent()
}
