/*
 * A singleton callback whose invocation does nothing and returns Unit.
 */
package app.ekyc.select

object NoOpActionE : () -> Unit {
    override fun invoke() {
    }
}
