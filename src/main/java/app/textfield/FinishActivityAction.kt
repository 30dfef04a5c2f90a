/*
 * Finishes the activity with result 0 and a slide-out-bottom transition when invoked.
 */
package app.textfield

import app.navigation.finishActivityWithResultSlideOutBottom
import app.ui2.BaseActivity

class FinishActivityAction(
    private val activity: BaseActivity
) : () -> Unit {
    override fun invoke() {
        activity.finishActivityWithResultSlideOutBottom(0)
    }
}
