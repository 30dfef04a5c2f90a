/*
 * A reusable do-nothing action; invoke returns at once with Unit.
 */
package app.ekyc.select

object NoOpActionJ : () -> Unit {
    override fun invoke() {
    }
}
