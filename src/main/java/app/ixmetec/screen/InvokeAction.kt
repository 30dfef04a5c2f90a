/*
 * Wraps a no-argument callback as a Function0; invoke forwards straight to it.
 */
package app.ixmetec.screen

class InvokeAction(@JvmField val action: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}
