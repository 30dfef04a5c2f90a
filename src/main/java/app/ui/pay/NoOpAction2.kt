package app.ui.pay

/**
 * Callback that does nothing, for when no action is needed.
 */
private object NoOpAction2 : Function0<Unit> {
    override fun invoke() {}
}
