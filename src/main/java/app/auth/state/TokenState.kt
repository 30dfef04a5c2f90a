package app.auth.state

import app.model.ServiceStatus3

/**
 * トークン認証フローの状態.
 */
sealed class TokenState : ServiceStatusHolder() {

	/**
	 * トークン検証エラー.
	 */
	data class TokenResultError(override val serviceStatus: ServiceStatus3) : TokenState()
}
