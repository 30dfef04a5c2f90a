/*
 * Stateless singleton callback whose invocation does nothing, however often it runs.
 */
package accountbalanceservice

/**
 * No-op callback.
 */
internal object EmptyCallbackAction : () -> Unit {
    override fun invoke() {}
}
