/*
 * Launches a DrawerOpenEffect for state in scope, then calls owner's TrackTask action without
 * waiting for the launched coroutine.
 */
package app.ui

import c0.k_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RefreshAndNotifyAction(
    val scope: CoroutineScope,
    val owner: Any,
    val state: k_2,
) : () -> Unit {
    override fun invoke(
    ) {
        scope.launch(
            block = DrawerOpenEffect(
                state = state
            )
        )
        (owner as TrackTask).action()
    }
}
