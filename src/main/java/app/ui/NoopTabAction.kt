/*
 * Default tab callback: accepts any side and does nothing.
 */
package app.ui

internal object NoopTabAction : (Side) -> Unit {
    override fun invoke(p1: Side) = Unit
}
