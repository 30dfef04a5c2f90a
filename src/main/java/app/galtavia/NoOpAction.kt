/*
 * Stateless callable that does nothing when invoked; a placeholder callback.
 */
package app.galtavia

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
