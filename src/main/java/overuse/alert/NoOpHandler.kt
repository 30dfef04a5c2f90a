/*
 * Singleton zero-argument function with an empty body, so calling it has no effect.
 */
package overuse.alert

object NoOpHandler : () -> Unit {
    override fun invoke() {}
}
