/*
 * Do-nothing callback exposed as one instance through its companion object.
 */
package app.ui.common

internal class UnitAction private constructor() : () -> Unit {

    override fun invoke() {
    }

    companion object {

        val instance = UnitAction()
    }
}
