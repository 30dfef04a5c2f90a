package app.ui.actions

/**
 * Callback that does nothing.
 */
object EmptyAction2 : () -> Unit {

    /**
     * Intentionally empty so the object can be passed wherever a no-argument callback is required.
     */
    override fun invoke() {
    }
}
