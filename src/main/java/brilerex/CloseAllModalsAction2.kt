/*
 * Finishes the held NetworkErrorActivity with a bottom slide-out, passing
 * ScreenTransition.CLOSE_MODAL_ALL.requestCode.
 */
package brilerex

import app.navigation.finishActivityWithResultSlideOutBottom
import app.navigation.ScreenTransition
import app.ui2.NetworkErrorActivity

class CloseAllModalsAction2(
    private val modal: NetworkErrorActivity?,
) : () -> Unit {

    override fun invoke() {
        // A null modal makes this call a no-op.
        modal?.finishActivityWithResultSlideOutBottom(ScreenTransition.CLOSE_MODAL_ALL.requestCode)
    }
}
