/*
 * ServiceError subtypes for loading; the private url still counts in equality.
 */
package app.auth.state

sealed class LoadingState : ServiceError() {

	object Loaded : LoadingState()

	data class LoadingFailed(
		private val url: String,
		val errorCode: Int,
		val description: String
	) : LoadingState()
}
