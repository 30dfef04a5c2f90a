/*
 * Singleton callback with an empty body; each invocation simply returns Unit.
 */
package accountbalanceservice

/**
 * No-op callback.
 */
internal object EmptyCancelAction : () -> Unit {
    override fun invoke() {}
}
