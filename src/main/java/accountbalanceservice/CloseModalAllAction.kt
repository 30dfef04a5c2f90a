/*
 * A no-argument callback that applies the CLOSE_MODAL_ALL transition through GooglePayHelper when
 * a modal is present. With null it does nothing.
 */
package accountbalanceservice

import app.googlepay2.GooglePayHelper
import app.navigation.ScreenTransition
import app.ui2.NetworkErrorActivity

class CloseModalAllAction(val modal: NetworkErrorActivity?) : Function0<Unit>
{
    override operator fun invoke() {
        if (modal != null) {
            GooglePayHelper.apply(ScreenTransition.CLOSE_MODAL_ALL, modal)
        }
    }
}
