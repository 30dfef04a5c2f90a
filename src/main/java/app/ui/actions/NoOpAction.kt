/*
 * A shared no-argument action that does nothing; it is the default tap handler for the steps
 * section.
 */
package app.ui.actions

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
