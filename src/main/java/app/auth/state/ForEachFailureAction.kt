/*
 * Default suspend onFailure for forEachAsync; the error is ignored.
 */
package app.auth.state

/**
 * onFailureがsuspendの時の空ブロック.
 */
object ForEachFailureAction : suspend (ServiceError) -> Unit {

	override suspend fun invoke(serviceError: ServiceError) = Unit
}
