/*
 * A zero-argument callback whose invoke does nothing, for any slot expecting () -> Unit.
 */
package app.payment.callbacks

object NoOpAction: () -> Unit {
    override fun invoke() {
    }
}
