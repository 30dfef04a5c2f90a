/*
 * Callable back action that finishes the held NetworkErrorActivity with a null result, or does
 * nothing when none is held.
 */
package app.braterel

import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.ui2.NetworkErrorActivity

class BrateRelDismissAction(
    val target: NetworkErrorActivity?,
) : () -> Unit {
    override fun invoke() {
        target?.let { it.finishActivityWithResultSlideOutRightDefault(null) }
    }
}
