package app.ui

/**
 * Reports the LEFT login method whenever it is invoked.
 */
class LeftSelectAction(private val onSelect: (LoginMethod) -> Unit) : () -> Unit {
    override fun invoke() {
        onSelect(LoginMethod.LEFT)
    }
}
