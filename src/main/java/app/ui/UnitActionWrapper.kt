/*
 * Wraps a lambda as a Function0 object whose invoke forwards directly to it.
 */
package app.ui

class UnitActionWrapper(val action: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}
