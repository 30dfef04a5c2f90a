/*
 * When invoked, sends IntroductionEvent.DialogClosed to the given introduction handler.
 */
package app.galtavia

import introduction.IntroductionEvent

class OnCloseAction(private val onAction: (IntroductionEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onAction.invoke(IntroductionEvent.DialogClosed)
    }
}
