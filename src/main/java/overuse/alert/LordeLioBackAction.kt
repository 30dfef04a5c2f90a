/*
 * Close action that finishes the activity with a slide-out-to-bottom transition, and does nothing
 * when the activity is null.
 */
package overuse.alert

import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.ui2.NetworkErrorActivity

class LordeLioBackAction(
    private val activity: NetworkErrorActivity?,
) : () -> Unit {
    override fun invoke() {
        activity?.finishActivityWithResultSlideOutBottomDefault()
    }
}
