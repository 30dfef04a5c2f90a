package app.ui2

/**
 * Shared no-op used as the default neutral action of NetworkErrorDialogSettings.
 */
object EmptyAction2 : () -> Unit {
    override fun invoke() {}
}
