/*
 * Default suspend onLoading for forEachAsync; returns Unit without suspending.
 */
package app.auth.state

/**
 * onLoadingがsuspendの時の空ブロック.
 */
object ForEachLoadingAction : suspend () -> Unit {

	override suspend fun invoke() = Unit
}
