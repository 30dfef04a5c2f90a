package app.auth.state

/**
 * Loading outcomes reported through the ServiceError channel.
 */
sealed class LoadingState : ServiceError() {

	object Loaded : LoadingState()

	data class LoadingFailed(
		private val url: String,
		private val errorCode: Int,
		private val description: String
	) : LoadingState()
}
