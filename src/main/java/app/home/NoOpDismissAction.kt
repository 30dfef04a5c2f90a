package app.home

/** Zero-arg dismiss thunk. */
object NoOpDismissAction : () -> Unit {
    /**
     * Callback that does nothing, for dialogs that need no action on dismiss.
     */
    override fun invoke() = Unit
}
