/*
 * A single shared action that does nothing when invoked, for required callback slots.
 */
package app.otp.input

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
