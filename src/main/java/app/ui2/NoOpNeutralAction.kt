/*
 * One shared instance, so callers that need no neutral action can pass the same object.
 */
package app.ui2

/**
 * Shared no-op used as the default neutral action of NetworkErrorDialogSettings.
 */
object NoOpNeutralAction : () -> Unit {
    override fun invoke() {}
}
