/*
 * Stateless singleton callback; invoking it has no effect.
 */
package app.ui.compose2

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
