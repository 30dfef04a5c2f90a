/*
 * A shared no-argument action that does nothing when invoked; it is passed as a dialog's
 * before-action.
 */
package app.ui.actions

object IgnoreAction : () -> Unit {
    override fun invoke() = Unit
}
