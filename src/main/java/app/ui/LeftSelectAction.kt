package app.ui

/**
 * Reports the LEFT side whenever it is invoked.
 */
class LeftSelectAction(private val onSelect: (Side) -> Unit) : () -> Unit {
    override fun invoke() {
        onSelect(Side.LEFT)
    }
}
