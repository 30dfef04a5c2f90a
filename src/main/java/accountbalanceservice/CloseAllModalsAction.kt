/*
 * Callback that passes ScreenTransition.CLOSE_MODAL_ALL and the held activity to
 * GooglePayHelper.apply; a null activity means nothing happens.
 */
package accountbalanceservice

import app.googlepay2.GooglePayHelper
import app.navigation.ScreenTransition
import app.ui2.NetworkErrorActivity

/**
 * Closes all open modals.
 */
internal class CloseAllModalsAction(
    private val activity: NetworkErrorActivity?,
) : () -> Unit {
    override fun invoke() {
        activity?.let { GooglePayHelper.apply(ScreenTransition.CLOSE_MODAL_ALL, it) }
    }
}
