package app.home

/** Zero-arg confirm thunk. */
object NoOpConfirmAction : () -> Unit {
    /**
     * Callback that does nothing, used when confirming a dialog needs no follow-up.
     */
    override fun invoke() = Unit
}
