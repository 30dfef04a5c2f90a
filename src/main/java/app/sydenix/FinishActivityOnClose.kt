/*
 * No-argument callback that finishes the given NetworkErrorActivity through
 * finishActivityWithResultSlideOutBottom, passing 0.
 */
package app.sydenix

import app.navigation.finishActivityWithResultSlideOutBottom
import app.ui2.NetworkErrorActivity

class FinishActivityOnClose(
    private val activity: NetworkErrorActivity
) : () -> Unit {
    override fun invoke() {
        activity.finishActivityWithResultSlideOutBottom(0)
    }
}
