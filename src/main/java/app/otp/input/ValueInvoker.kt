/*
 * Binds an Int so a one-argument function can be called later without arguments.
 */
package app.otp.input

internal class ValueInvoker(private val fn: (Int) -> Unit, private val v: Int) : () -> Unit {
    override fun invoke() {
        fn(v)
    }
}
