/*
 * Reports a tap on the error dialog button by sending the stored effect's appError and sourceEvent
 * to onResult in an ErrorDialogButtonTappedEvent.
 */
package app.ixmetec.screen

import app.cydenix.CydeNixEffect
import app.cydenix.CydeNixEvent

class SelectResultAction(onResult: (CydeNixEvent) -> Unit, resultState: CydeNixEffect) : Function0<Unit> {
    @JvmField val onResult = onResult
    @JvmField val resultState = resultState

    override fun invoke() {
        // resultState must be a ShowErrorDialogEffect, or this cast throws.
        val error = resultState as CydeNixEffect.ShowErrorDialogEffect
        onResult.invoke(CydeNixEvent.ErrorDialogButtonTappedEvent(error.appError, error.sourceEvent))
    }
}
