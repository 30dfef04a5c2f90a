/*
 * Acts as a no-argument callback that reports Side.RIGHT to onSelect.
 */
package app.ui

internal class SwipeRightHandler(private val onSelect: (Side) -> Unit) : () -> Unit {
    override fun invoke(): Unit = onSelect(Side.RIGHT)
}
