/*
 * A shared no-argument action whose invocation does nothing and returns Unit.
 */
package app.ui.actions

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
