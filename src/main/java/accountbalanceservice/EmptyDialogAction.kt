/*
 * No-op singleton callback; calling it has no effect on any state.
 */
package accountbalanceservice

/**
 * No-op callback.
 */
internal object EmptyDialogAction : () -> Unit {
    override fun invoke() {}
}
