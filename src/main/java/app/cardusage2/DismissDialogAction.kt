package app.cardusage2

import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.ui2.NetworkErrorActivity

/**
 * A callback that calls finishActivityWithResultSlideOutBottomDefault on the held activity. A null
 * activity makes it a no-op.
 */
class DismissDialogAction(
    val dialogState: NetworkErrorActivity?,
) : () -> Unit {

    override fun invoke() {
        dialogState?.let { dialog ->
            dialog.finishActivityWithResultSlideOutBottomDefault()
        }
    }
}
