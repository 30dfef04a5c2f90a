/*
 * When invoked, sends IntroductionEvent.DialogClosed, the same event OnCloseAction sends.
 */
package app.galtavia

import introduction.IntroductionEvent

class OnDismissAction(private val onAction: (IntroductionEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onAction.invoke(IntroductionEvent.DialogClosed)
    }
}
