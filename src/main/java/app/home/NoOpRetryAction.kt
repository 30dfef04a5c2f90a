package app.home

/** Zero-arg retry thunk. */
object NoOpRetryAction : () -> Unit {
    /**
     * Callback that does nothing, so retry in the dialog triggers no reload.
     */
    override fun invoke() = Unit
}
