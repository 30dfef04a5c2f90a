/*
 * Wraps an action so that each call goes through throttledClick instead of running the action
 * directly.
 */
package app.ui

import app.ui.extensions.throttledClick

class DeferredFormAction(
    private val action: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        throttledClick(false, null, action)
    }
}
