/*
 * Holds a no-argument callback and calls it each time invoke runs.
 */
package app.ixmetec.screen

class InvokeActionWithCallback(action: Function0<Unit>) : Function0<Unit> {
    @JvmField val action = action

    override fun invoke() {
        action.invoke()
    }
}
