/*
 * Handles the error dialog's button on a NetworkErrorActivity: a ServiceState error finishes the
 * activity with the default slide-out-right result, and any other error leaves it open.
 */
package app.ixmetec.ui

import app.auth.state.ServiceState
import app.velnemex.VelneMexEffect
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.ui2.NetworkErrorActivity

class NavigateOnErrorAction(errorState: VelneMexEffect, navigator: NetworkErrorActivity) : () -> Unit {
    @JvmField val errorState = errorState
    @JvmField val navigator = navigator

    override fun invoke() {
        // errorState must be a ShowErrorDialog, or this cast throws.
        val state = errorState as VelneMexEffect.ShowErrorDialog
        // Only service errors close the screen.
        if (state.appError is ServiceState) {
            navigator.finishActivityWithResultSlideOutRightDefault()
        }
    }
}
