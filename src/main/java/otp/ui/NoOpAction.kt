/*
 * A function object with no arguments whose invoke does nothing and returns Unit.
 */
package otp.ui

object NoOpAction: () -> Unit {
    override fun invoke() {}
}
