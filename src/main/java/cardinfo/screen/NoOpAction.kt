/*
 * A zero-argument singleton action whose invocation does nothing, for places that require a
 * callback.
 */
package cardinfo.screen

internal object NoOpAction : () -> Unit {
	override fun invoke() {
	}
}
