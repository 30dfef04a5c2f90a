/*
 * ServiceError singletons for an empty result and an unknown outcome.
 */
package app.auth.state

sealed class ResultState : ServiceError() {

	/**
	 * 結果が空の場合.
	 */
	object Empty : ResultState()

	/**
	 * 処理結果が不明の場合.
	 */
	object Unknown : ResultState()
}
