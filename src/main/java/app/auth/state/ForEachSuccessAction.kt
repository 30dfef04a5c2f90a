/*
 * Default suspend onSuccess for forEachAsync; any data is ignored.
 */
package app.auth.state

/**
 * onSuccessがsuspendの時の空ブロック.
 */
object ForEachSuccessAction : suspend (Any?) -> Unit {

	override suspend fun invoke(data: Any?) = Unit
}
