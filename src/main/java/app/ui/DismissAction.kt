/*
 * Function object that runs the wrapped action inside throttledClick when invoked.
 */
package app.ui

import app.ui.extensions.throttledClick

class DismissAction(private val action: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        throttledClick {
            action()
        }
    }
}
