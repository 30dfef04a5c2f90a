/*
 * Three balance kinds, with UNAVALIABLE used exactly as spelled.
 */
package app.model

/**
 * 残高種別
 */
enum class BalanceType {
	UNAVALIABLE,
	ACCOUNT_BALANCE,
	UNTRANSFERED
}
