/*
 * An object implementing a function with no arguments whose invoke does nothing.
 */
package otp.ui

object EmptyAction: () -> Unit {
    override fun invoke() {}
}
