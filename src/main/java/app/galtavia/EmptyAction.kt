/*
 * Stateless callable that does nothing; fills a required callback slot.
 */
package app.galtavia

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
