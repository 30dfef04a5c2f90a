/*
 * Stateless singleton callback; invoke has an empty body and returns Unit.
 */
package accountbalanceservice

/**
 * No-op callback.
 */
internal object EmptyRetryAction : () -> Unit {
    override fun invoke() {}
}
