/*
 * A stateless function object; calling it has no effect at all.
 */
package app.ekyc.select

object NoOpActionF : () -> Unit {
    override fun invoke() {
    }
}
