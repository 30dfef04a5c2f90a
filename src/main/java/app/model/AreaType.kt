/*
 * Four usage categories: shopping and cashing, each with two repayment patterns.
 */
package app.model

/**
 * 利用区分
 */
enum class AreaType {
	SHOPPING_REVOLVING,
	SHOPPING_INSTALLMENTS,
	CASHING_REVOLVING,
	CASHING_LUMP_SUM
}
