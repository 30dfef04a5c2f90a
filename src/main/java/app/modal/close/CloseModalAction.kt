/*
 * Closes the hosting activity with its default bottom slide-out result; when the activity is null,
 * invoking it does nothing.
 */
package app.modal.close

import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.ui2.NetworkErrorActivity

class CloseModalAction(private val modal: NetworkErrorActivity?) : () -> Unit {
    override fun invoke() {
        modal?.finishActivityWithResultSlideOutBottomDefault()
    }
}
