/*
 * A function object that, when invoked, launches a coroutine in the given scope to run
 * BottomDrawerOpenSuspend on the drawer state.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OpenBottomDrawerAction(
    val scope: CoroutineScope,
    val drawerState: c0.k_2
): () -> Unit {

    override fun invoke() {
        scope.launch {
            BottomDrawerOpenSuspend(drawerState)
        }
    }
}
