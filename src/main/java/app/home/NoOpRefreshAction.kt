package app.home

/** Zero-arg refresh thunk. */
object NoOpRefreshAction : () -> Unit {
    /**
     * Callback that does nothing, so pull-to-refresh in the dialog does nothing.
     */
    override fun invoke() = Unit
}
