/*
 * Wraps a callback in a function object whose invoke simply calls it.
 */
package app.ui

class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
