/*
 * Wraps a nullable NetworkErrorActivity as a callback that finishes it with a null result.
 */
package app.ui.actions

import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.ui2.NetworkErrorActivity

/**
 * Close activity when invoked.
 */
class DismissAction(activity: NetworkErrorActivity?) : () -> Unit {

    private val target = activity

    override fun invoke() {
        // A null activity makes invoking do nothing.
        target?.run {
            finishActivityWithResultSlideOutBottomDefault(null)
        }
    }
}
