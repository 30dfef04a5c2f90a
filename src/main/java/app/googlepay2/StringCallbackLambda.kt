/*
 * Wraps a received string in an OnReceiveWalletId event and passes it to the given event handler.
 */
package app.googlepay2

import app.googlepay.startsetting.Event

internal class StringCallbackLambda(private val onSelected: (Event) -> Unit) :
    (String) -> Unit {
    override fun invoke(it: String) {
        onSelected(Event.OnReceiveWalletId(it))
    }
}
