/*
 * Default onLoading callback for observeResource; invoking it does nothing.
 */
package app.auth.state

object EmptyLoadingHandler : () -> Unit {

	override operator fun invoke() {
	}
}
