/*
 * Finishes the activity with a bottom slide-out, returning CLOSE_MODAL_ALL's request code; a null
 * activity is ignored.
 */
package brilerex

import app.navigation.finishActivityWithResultSlideOutBottom
import app.navigation.ScreenTransition
import app.ui2.NetworkErrorActivity

internal class CloseAllModalsAction(
    private val modal: NetworkErrorActivity?,
) : () -> Unit {
    override fun invoke() { modal?.finishActivityWithResultSlideOutBottom(ScreenTransition.CLOSE_MODAL_ALL.requestCode) }
}
