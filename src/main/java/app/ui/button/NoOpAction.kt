/*
 * Singleton no-argument function that does nothing when invoked.
 */
package app.ui.button

object NoOpAction : () -> Unit {
	override fun invoke() {
	}
}
