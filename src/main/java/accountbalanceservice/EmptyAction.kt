/*
 * Singleton no-op callback; invoking it changes no state and returns Unit.
 */
package accountbalanceservice

/**
 * No-op callback.
 */
internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
