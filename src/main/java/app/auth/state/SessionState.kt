/*
 * ServiceError singletons for logged-out and expired-session states, matched by identity.
 */
package app.auth.state

sealed class SessionState : ServiceError() {
	/**
	 * ログインしていない状態.
	 */
	object LoggedOut : SessionState()

	/**
	 * セッションが無効な状態.
	 */
	object Expired : SessionState()
}
