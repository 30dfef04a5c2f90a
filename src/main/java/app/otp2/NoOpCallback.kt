/*
 * Another shared parameterless callback; invoking it likewise does nothing at all.
 */
package app.otp2

internal object NoOpCallback : () -> Unit {
  override fun invoke() {
    Unit
  }
}
