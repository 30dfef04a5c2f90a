/*
 * A single shared no-argument callback whose invoke has an empty body.
 */
package app.otp.input

internal object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
