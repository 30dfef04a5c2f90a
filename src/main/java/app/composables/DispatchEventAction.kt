/*
 * Wraps a ShowErrorDialog effect as a no-argument action that re-dispatches the effect's source
 * event when run; any other effect fails the cast.
 */
package app.composables

import app.terms.logic.TermsEffect
import app.terms.logic.TermsEvent

internal class DispatchEventAction(private val dispatch: (event: TermsEvent) -> Unit, private val event: TermsEffect) : () -> Unit {
    override fun invoke() {
        val showErrorDialogEffect = event as TermsEffect.ShowErrorDialog
        dispatch.invoke(showErrorDialogEffect.sourceEvent)
    }
}
