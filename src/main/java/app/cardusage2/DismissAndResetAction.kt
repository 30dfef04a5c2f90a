/*
 * A callback that calls finishActivityWithResultSlideOutBottomDefault and then startInitialScreen
 * on the held activity, in that order. A null activity makes both steps no-ops.
 */
package app.cardusage2

import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.navigation.startInitialScreen
import app.ui2.NetworkErrorActivity

class DismissAndResetAction(
    val dialogState: NetworkErrorActivity?,
) : () -> Unit {

    override fun invoke() {
        dialogState?.let { dialog ->
            dialog.finishActivityWithResultSlideOutBottomDefault()
        }
        dialogState?.let { dialog ->
            dialog.startInitialScreen()
        }
    }
}
