/*
 * Wraps a lambda in a named function class that forwards every invocation to it.
 */
package app.ui

class InvokeDelegate(val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
