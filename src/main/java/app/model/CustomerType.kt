package app.model

/**
 * Only individual and corporate customers are modelled.
 */
enum class CustomerType {
	// 個人
	INDIVIDUAL,

	// 法人
	CORPORATE
}
