/*
 * A shared parameterless callback whose invocation does nothing at all.
 */
package app.otp2

internal object NoOpAction : () -> Unit {
  override fun invoke() {
    Unit
  }
}
