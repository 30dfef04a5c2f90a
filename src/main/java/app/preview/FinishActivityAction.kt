/*
 * Closes the given activity with a bottom slide-out, for use as a dialog action.
 */
package app.preview

import app.navigation.finishActivitySlideOutBottom
import app.ui2.NetworkErrorActivity

class FinishActivityAction(private val activity: NetworkErrorActivity) : () -> Unit {
    override fun invoke() {
        activity.finishActivitySlideOutBottom(0)
    }
}
