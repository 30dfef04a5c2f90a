/*
 * A singleton callback that takes no arguments and does nothing when invoked.
 */
package cardinfo.screen

internal object NoOpCallback : () -> Unit {
	override fun invoke() {
	}
}
