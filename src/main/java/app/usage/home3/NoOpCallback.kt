/*
 * A single stateless instance that does nothing, usable wherever a no-argument callback is
 * required.
 */
package app.usage.home3

internal object NoOpCallback : () -> Unit {
  override fun invoke() {}
}
