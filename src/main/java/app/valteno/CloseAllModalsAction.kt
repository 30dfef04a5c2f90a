/*
 * Closes all modals by handing the CLOSE_MODAL_ALL transition and the activity to
 * GooglePayHelper.apply; a null activity skips the call.
 */
package app.valteno

import app.googlepay2.GooglePayHelper
import app.navigation.ScreenTransition
import app.ui2.NetworkErrorActivity

class CloseAllModalsAction(
    private val modal: NetworkErrorActivity?,
) : () -> Unit {
    override fun invoke() {
        modal?.apply {
            // Inside the apply block, this is the non-null activity.
            GooglePayHelper.apply(ScreenTransition.CLOSE_MODAL_ALL, this)
        }
    }
}
