/*
 * Default onFailure for observeResource; ignores the given ServiceError.
 */
package app.auth.state

object NoOpFailureHandler : (ServiceError) -> Unit {

	override operator fun invoke(serviceError: ServiceError) {
	}
}
