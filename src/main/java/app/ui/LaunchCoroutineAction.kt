/*
 * Packs a coroutine scope and a k_2 value into a no-argument function; each call launches a fresh
 * coroutine running CommonBottomDrawerCoroutine with that value.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import c0.k_2

public class LaunchCoroutineAction(scope: CoroutineScope, state: k_2) : () -> Unit {
    public val scope: CoroutineScope
    public val state: k_2

    init {
        this.scope = scope
        this.state = state
    }

    override fun invoke() {
        this.scope.launch(block = CommonBottomDrawerCoroutine(this.state, null))
    }
}
