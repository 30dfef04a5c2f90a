/*
 * A shared no-op action; invoking it does nothing and returns Unit.
 */
package app.ui

internal object EmptyAction2 : () -> Unit {
    override fun invoke(
    ) = Unit
}
