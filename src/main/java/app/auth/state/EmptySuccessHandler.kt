/*
 * Default onSuccess for observeResource; accepts any data and ignores it.
 */
package app.auth.state

/**
 * onSuccessの空ブロック.
 */
object EmptySuccessHandler : (Any?) -> Unit {

	override operator fun invoke(data: Any?) {
	}
}
