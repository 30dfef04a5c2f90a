package brilerex

import app.googlepay2.GooglePayHelper
import app.navigation.ScreenTransition
import app.ui2.NetworkErrorActivity

class CloseAllModalsAction2(
    private val modal: NetworkErrorActivity?,
) : () -> Unit {

    override fun invoke() {
        // Does nothing when modal is null; otherwise closes all modals from it.
        modal?.let { GooglePayHelper.apply(transition = ScreenTransition.CLOSE_MODAL_ALL, host = it) }
    }
}
