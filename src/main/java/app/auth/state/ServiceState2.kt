package app.auth.state

import app.model.ServiceStatus3

/**
 * パスコード認証フローの状態.
 */
sealed class ServiceState2 : ServiceStatusHolder() {

	/**
	 * サービス障害.
	 */
	data class ServiceUnavailable(override val serviceStatus: ServiceStatus3) : ServiceState2()

	/**
	 * パスコード認証失敗.
	 */
	data class PasscodeAuthenticationFailed(override val serviceStatus: ServiceStatus3): ServiceState2()

	/**
	 * パスコード誤り.
	 */
	data class InvalidPasscode(override val serviceStatus: ServiceStatus3) : ServiceState2()
}
