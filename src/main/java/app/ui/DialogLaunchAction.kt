package app.ui

import app.ui.extensions.throttledClickDefault
import ui.core.SignInState

/**
 * Wraps the dismiss action in throttledClickDefault so rapid repeated clicks are throttled.
 */
internal class DialogLaunchAction(
    val store: SignInState,
) : () -> Unit {
    override fun invoke(
    ) {
        throttledClickDefault(
            block = DrawerDismissAction(
                store = store
            )
        )
    }
}
