package app.ui2

// No-op action
object EmptyAction : () -> Unit {
    /**
     * Does nothing on purpose, for callers that need a () -> Unit.
     */
    override fun invoke() {
    }
}
