/*
 * Singleton no-argument function whose invoke has an empty body.
 */
package app.ui.button

object NoOpCallback : () -> Unit {
	override fun invoke() {
	}
}
