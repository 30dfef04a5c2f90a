package app.talvelix

import app.ui2.BaseActivity
import app.navigation.finishActivityWithResultNoAnim

/**
 * Closes the screen through the given activity, if there is one.
 */
class DismissSnackbarAction(
    private val hostState: BaseActivity?
) : () -> Unit {
    /**
     * Does nothing when no activity was given. Otherwise it finishes the activity without a
     * transition animation.
     */
    override fun invoke() {
        hostState?.let {
            hostState.finishActivityWithResultNoAnim()
        }
    }
}
