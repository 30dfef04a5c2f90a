package app.ui

import app.ui.extensions.throttledClick as throttledClickDefault

/**
 * Wraps an action so that invoking it goes through the default click throttling.
 */
class DeferredFormAction(
    private val action: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        throttledClickDefault(false, null, action)
    }
}
