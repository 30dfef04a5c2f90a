/*
 * Each variant wraps a ServiceStatus3 and pins one RetryStatus through retryPolicy, so callers can
 * read the retry decision from any instance without matching on the subclass. The policy is a body
 * getter rather than a constructor property, so it is left out of equals, hashCode and copy.
 */
package app.auth.state

import app.model.RetryStatus
import app.model.ServiceStatus3

/**
 * リトライ可能なサービスの状態.
 *
 * [RetryStatus]に連動した状態
 */
sealed class RetryableServiceState : ServiceStatusHolder() {

	/**
	 * リトライ可能.
	 *
	 * @property retryPolicy 再試行のステータス
	 */
	data class RetryAvailable(override val serviceStatus: ServiceStatus3) : RetryableServiceState() {
		override val retryPolicy: RetryStatus get() = RetryStatus.RETRY_AVAILABLE
	}

	/**
	 * リトライ不可.
	 *
	 * @property retryPolicy 再試行のステータス
	 */
	data class RetryUnavailable(override val serviceStatus: ServiceStatus3) : RetryableServiceState() {
		override val retryPolicy: RetryStatus get() = RetryStatus.RETRY_UNAVAILABLE
	}

	/**
	 * 運用者による操作が必要.
	 *
	 * 何らかの原因によって運用者による操作が必要な場合.
	 *
	 * @property retryPolicy 再試行のステータス
	 */
	data class OperatorContactRequired(override val serviceStatus: ServiceStatus3) : RetryableServiceState() {
		override val retryPolicy: RetryStatus get() = RetryStatus.OPERATOR_CONTACT_REQUIRED
	}

	/**
	 * Every subclass maps to exactly one fixed RetryStatus constant.
	 */
	abstract val retryPolicy: RetryStatus
}
