/*
 * Adapts a side-taking callback into a no-argument click handler.
 */
package app.ui

/**
 * Reports the RIGHT side whenever it is invoked.
 */
class RightSelectAction(private val onSelect: (Side) -> Unit) : () -> Unit {
    override fun invoke() {
        onSelect(Side.RIGHT)
    }
}
