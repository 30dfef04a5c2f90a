package app.ui

import app.ui.extensions.throttledClick
import ui.core.SignInState

/**
 * Wraps the dismiss action in throttledClick so rapid repeated clicks are throttled.
 */
internal class DialogLaunchAction(
    val store: SignInState,
) : () -> Unit {
    override fun invoke(
    ) {
        throttledClick(
            onClick = HttpAuthCancelAction(
                store as SignInState.Prompt
            )
        )
    }
}
