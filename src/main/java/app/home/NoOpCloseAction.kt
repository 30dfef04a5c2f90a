package app.home

/** Zero-arg close thunk. */
object NoOpCloseAction : () -> Unit {
    /**
     * Callback that does nothing, for dialogs that need no action on close.
     */
    override fun invoke() = Unit
}
